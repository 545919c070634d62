/*
 * Shows the preview of an upcoming live stream: streamer avatar and name, address, subject,
 * introduction, cover image and a goods list, all read from the PreviewBean passed in the
 * launching Intent. The reminder button's state is not in that bean but in the shared static list
 * MyZbPerFragment2.zbpreviewList2, at the index passed as "preId". Tapping the button posts to the
 * subscribers endpoint, then flips that shared entry's subscription flag and count and redraws the
 * button. The back button and the avatar both close the screen, and goods rows open
 * CommodityDetailsActivity.
 */
package com.mirerex.zzht.activity.myactivity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import cn.finalteam.okhttpfinal.HttpRequest;
import cn.finalteam.okhttpfinal.RequestParams;
import cn.finalteam.okhttpfinal.StringHttpRequestCallback;
import cn.finalteam.toolsfinal.StringUtils;

import com.bumptech.glide.Glide;
import com.tencent.qcloud.suixinbo.model.MySelfInfo;
import com.umeng.analytics.MobclickAgent;
import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.activity.BaseActivity;
import com.mirerex.zzht.activity.SplaActivity;
import com.mirerex.zzht.activity.preview.activity.CommodityDetailsActivity;
import com.mirerex.zzht.adapter.PreViewDetailsAdapter;
import com.mirerex.zzht.bean.GoodsEntity;
import com.mirerex.zzht.bean.PreviewBean;
import com.mirerex.zzht.fragment.zborder.MyZbPerFragment2;
import com.mirerex.zzht.utils.CircleImageView;
import com.mirerex.zzht.utils.MyListView;
import com.mirerex.zzht.utils.ZzhtConstants;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description: 预览页面 直播内容 详情第二页
 */

public class PreViewDetailsActivity2 extends BaseActivity implements View.OnClickListener {

    private Button back;
    private Button butremind;
    private MyListView listView;
    private CircleImageView cirCircleImageView;
    private TextView textAddress;
    private TextView textName;
    private TextView textTitle;
    private TextView textContent;
    private ImageView imgIcon;
    private Intent intent;
    /**
     * Replaced in initView by the bean from the Intent, so this initial instance is never
     * displayed.
     */
    private PreviewBean preBean = new PreviewBean();
    private List<GoodsEntity> list;
    private PreViewDetailsAdapter adapter;
    /**
     * Index into MyZbPerFragment2.zbpreviewList2 for the stream shown here; initView and butYY
     * both read that entry.
     */
    private int perId;
    private ScrollView myScrollView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pre_view_details2);
        // Must follow setContentView, since initView looks up every view by id.
        initView();
    }

    /**
     * 初始化控件
     */
    private void initView() {
        myScrollView = (ScrollView) findViewById(R.id.zb_per_myscrollview);
        myScrollView.smoothScrollTo(0, 0);
        cirCircleImageView = (CircleImageView) findViewById(R.id.zb_pre_det_img_head);
        textName = (TextView) findViewById(R.id.zb_pre_det_text_name);
        textAddress = (TextView) findViewById(R.id.zb_pre_det_text_address);
        textTitle = (TextView) findViewById(R.id.zb_pre_det_text_title);
        textContent = (TextView) findViewById(R.id.zb_pre_det_text_content);
        imgIcon = (ImageView) findViewById(R.id.zb_pre_det_img_icon);
        listView = (MyListView) findViewById(R.id.zb_pre_det_listview);

        butremind = (Button) findViewById(R.id.zb_pre_det_but_remind);
        back = (Button) findViewById(R.id.zb_pre_det_but_back);
        back.setOnClickListener(this);
        butremind.setOnClickListener(this);
        cirCircleImageView.setOnClickListener(this);
        intent = getIntent();
        // The launching Intent must carry "preBean" with a user DTO, because the lines below call
        // its getters directly.
        preBean = (PreviewBean) intent.getSerializableExtra("preBean");
        // Falls back to 100 when "preId" is absent; the value must still be a valid index into
        // zbpreviewList2.
        perId = intent.getIntExtra("preId", 100);
        textName.setText(preBean.getUserDTO().getNickname());
        textAddress.setText(preBean.getAddress());
        textTitle.setText(preBean.getSubject());
        textContent.setText(preBean.getIntroduction());
        if (StringUtils.isBlank(preBean.getUserDTO().getIcon())) {
            Glide.with(this).load("http://images.example/default_icon.png").into(cirCircleImageView);
        } else {
            if (preBean.getUserDTO().getIcon().indexOf("http://") == -1) {
                Glide.with(this).load(ZzhtConstants.ZZHT_URL_TEST + preBean.getUserDTO().getIcon()).into(cirCircleImageView);
            } else {
                Glide.with(this).load(preBean.getUserDTO().getIcon()).into(cirCircleImageView);
            }
        }
        // The cover path is always treated as relative and prefixed with ZZHT_URL_TEST.
        Glide.with(this).load(ZzhtConstants.ZZHT_URL_TEST + preBean.getCoverImagePath()).into(imgIcon);

        list = preBean.getGoods();
        adapter = new PreViewDetailsAdapter(PreViewDetailsActivity2.this, list);
        listView.setAdapter(adapter);
        // A flag of 1 shows the booked style and "已预约" (booked); any other value shows "直播提醒"
        // (live reminder).
        if (MyZbPerFragment2.zbpreviewList2.get(perId).getIsSubscribe() == 1) {
            butremind.setBackgroundResource(R.drawable.textview_biankuang_hui);
            butremind.setText("已预约");
        } else {
            butremind.setBackgroundResource(R.drawable.textview_biankuang_fen);
            butremind.setText("直播提醒");
        }

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // Reuses the intent field, replacing the launching Intent, and passes the goods id
                // as a string along with the "yugao" type.
                intent = new Intent(PreViewDetailsActivity2.this,
                        CommodityDetailsActivity.class);
                intent.putExtra("strType", "yugao");
                intent.putExtra("goodsId", "" + list.get(position).getGoodsId());
                startActivity(intent);
            }
        });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.zb_pre_det_but_back:
                finish();
                overridePendingTransition(0, R.anim.base_slide_right_out);
                break;
            // Tapping the avatar behaves exactly like the back button.
            case R.id.zb_pre_det_img_head:
                finish();
                overridePendingTransition(0, R.anim.base_slide_right_out);
                break;
            case R.id.zb_pre_det_but_remind:
                // The analytics event is logged on every tap, before the request's outcome is
                // known.
                MobclickAgent.onEvent(PreViewDetailsActivity2.this, "remind_btn");
                butYY();
                break;
        }
    }

    //预约的点击方法
    public void butYY() {
        // Sends the same POST whether the user is booking or cancelling; the bearer token, user
        // id, live id and device id identify the request.
        RequestParams requestParams = new RequestParams();
        requestParams.addHeader("Authorization", "Bearer " + MySelfInfo.getInstance().getToken());
        requestParams.addFormDataPart("userId", MySelfInfo.getInstance().getId());
        requestParams.addFormDataPart("liveId", MyZbPerFragment2.zbpreviewList2.get(perId).getLiveId());
        requestParams.addFormDataPart("deviceId", SplaActivity.strImei);
        String url = "https://" + ZzhtConstants.ZZHTWAI + "/zzht/v1/api/live/subscribers";
        HttpRequest.post(url, requestParams, new StringHttpRequestCallback() {
            @Override
            protected void onSuccess(String s) {
                super.onSuccess(s);
                try {
                    // The body is parsed only to confirm that it is JSON; a JSONException skips
                    // the toggle, so the flag, count and button stay as they were.
                    new JSONObject(s);
                    // Toggles the shared entry: a flag of 1 becomes 0 and the count drops by one,
                    // e.g. 5 becomes 4; a flag of 0 becomes 1 and the count rises by one; any
                    // other flag is left unchanged.
                    if (MyZbPerFragment2.zbpreviewList2.get(perId).getIsSubscribe() == 1) {
                        MyZbPerFragment2.zbpreviewList2.get(perId).setIsSubscribe(0);
                        MyZbPerFragment2.zbpreviewList2.get(perId).setSubsNumber(MyZbPerFragment2.zbpreviewList2.get(perId).getSubsNumber() - 1);
                    } else if (MyZbPerFragment2.zbpreviewList2.get(perId).getIsSubscribe() == 0) {
                        MyZbPerFragment2.zbpreviewList2.get(perId).setIsSubscribe(1);
                        MyZbPerFragment2.zbpreviewList2.get(perId).setSubsNumber(MyZbPerFragment2.zbpreviewList2.get(perId).getSubsNumber() + 1);
                    }
                    // Redraws the button using the same rule as initView, now based on the updated
                    // flag.
                    if (MyZbPerFragment2.zbpreviewList2.get(perId).getIsSubscribe() == 1) {
                        butremind.setBackgroundResource(R.drawable.textview_biankuang_hui);
                        butremind.setText("已预约");
                    } else {
                        butremind.setBackgroundResource(R.drawable.textview_biankuang_fen);
                        butremind.setText("直播提醒");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                super.onFailure(errorCode, msg);
                // On failure only a toast ("网络不给力哦", weak network) is shown; the shared state and
                // the button stay unchanged.
                Toast.makeText(PreViewDetailsActivity2.this, "网络不给力哦", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Logs the page-view event each time the screen resumes, not only on first creation.
        MobclickAgent.onEvent(PreViewDetailsActivity2.this, "forecast_pg");
    }
}
