/*
 * Shows a waiting-order screen. onCreate inflates its layout, and initView looks up the buyer,
 * goods and logistics views and registers this activity as the click listener for both buttons.
 * Only the back button has a case in onClick, which finishes the activity. No data is loaded into
 * the looked-up views in this class.
 */
package com.mirerex.zzht.activity.myactivity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.utils.CircleImageView;

public class ZBWaitOrderActivity extends AppCompatActivity implements View.OnClickListener {
    private Button back,butQueRen;
    private TextView textUserName,textPhone,textIdno,textAddress;  //收货人信息
    private TextView textType,textName,textGoodTitle,textDanJian,textGoodNum,textDaiGouFei,textYunFei,textGongJi,textGJPrice,textDingDanHao;  //商品信息
    private ImageView imgType,imgGoods;
    private EditText editWuLiuHao,editGongSi;  //物流

    private CircleImageView imgHead;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zb_wait_goods_1_layout);
        // Views are looked up only after setContentView, because findViewById searches the
        // inflated layout.
        initView();
    }

    private void initView(){
        // Each cast assumes the layout declares that id with a matching widget type; a mismatch
        // throws ClassCastException, and a missing id gives null.
        back=(Button)findViewById(R.id.zb_wait_order_back);
        back.setOnClickListener(this);
        butQueRen=(Button)findViewById(R.id.zb_wait_order_but_queren);
        butQueRen.setOnClickListener(this);
        textType=(TextView)findViewById(R.id.zb_wait_order_text_type);
        textUserName=(TextView)findViewById(R.id.zb_wait_order_text_username);
        textPhone=(TextView)findViewById(R.id.zb_wait_order_text_phone);
        textIdno=(TextView)findViewById(R.id.zb_wait_order_text_idno);
        textAddress=(TextView)findViewById(R.id.zb_wait_order_text_address);
        textName=(TextView)findViewById(R.id.zb_wait_order_text_name);
        textGoodTitle=(TextView)findViewById(R.id.zb_wait_order_text_goodstitle);
        textDanJian=(TextView)findViewById(R.id.zb_wait_order_text_danjia);
        textGoodNum=(TextView)findViewById(R.id.zb_wait_order_text_goodnum);
        textDaiGouFei=(TextView)findViewById(R.id.zb_wait_order_text_daigoufei);
        textYunFei=(TextView)findViewById(R.id.zb_wait_order_text_yunfei);
        textGongJi=(TextView)findViewById(R.id.zb_wait_order_text_gongji);
        textGJPrice=(TextView)findViewById(R.id.zb_wait_order_text_gongjiprice);
        textDingDanHao=(TextView)findViewById(R.id.zb_wait_order_text_dingdanhao);
        imgType=(ImageView)findViewById(R.id.zb_wait_order_img_type);
        imgGoods=(ImageView)findViewById(R.id.zb_wait_order_img_goodsimg);
        imgHead=(CircleImageView)findViewById(R.id.zb_wait_order_img_head);
        editWuLiuHao=(EditText)findViewById(R.id.zb_wait_order_edit_wuliudanhao);
        editGongSi=(EditText)findViewById(R.id.zb_wait_order_edit_gongsi);
    }

    @Override
    public void onClick(View v) {
        // Dispatch is by view id; a click on the confirm button matches no case and has no effect.
        switch (v.getId()){
            case R.id.zb_wait_order_back:
                this.finish();
                break;
        }
    }
}
