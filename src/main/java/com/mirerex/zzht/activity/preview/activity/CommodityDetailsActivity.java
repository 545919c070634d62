/*
 * Shows one goods item, whose id comes from the "goodsId" intent extra, and lets the user favorite
 * it, prepare a share or go on to ordering. onCreate shows a progress dialog, then starts the
 * goods request and the favorite check, and builds the favorite request body. Network results are
 * passed as Messages to the shared handler, which fills the views: what 12 carries the goods JSON,
 * 10 a decoded bitmap, 20 marks the item favorited and 200 means the domain list has loaded. The
 * entity that code 12 sets is needed later by the image download, the share button and code 200.
 */
package com.mirerex.zzht.activity.preview.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.finalteam.okhttpfinal.HttpRequest;
import cn.finalteam.okhttpfinal.RequestParams;
import cn.finalteam.okhttpfinal.StringHttpRequestCallback;
import cn.finalteam.toolsfinal.StringUtils;

import com.alibaba.fastjson.JSON;
import com.tencent.qcloud.suixinbo.model.MySelfInfo;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.activity.BaseActivity;
import com.mirerex.zzht.activity.SplaActivity;
import com.mirerex.zzht.bean.SPEntity;
import com.mirerex.zzht.bean.WLPZBean;
import com.mirerex.zzht.utils.GetAppVersionAndCode;
import com.mirerex.zzht.utils.ZzhtConstants;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CommodityDetailsActivity extends BaseActivity implements View.OnClickListener {

    private Button btn_place_order,butShouCang,butShare;
    private TextView tv_back,tv_more,tv_top_title,tv_title,tv_price,tv_inload_price,tv_post_price,tv_details;
    private ImageView iv_commodity;                   //商品图片
    private GridView gv;
    private LinearLayout linDom;
    private GridViewAdapter adapter;
    /**
     * Taken from the parsed entity when code 12 arrives; standards below holds only its names and
     * is the data the grid adapter reads.
     */
    private List<SPEntity.GoodsSizesEntity> sizes;
    private ArrayList<String> standards = new ArrayList<>();
    private Intent intent;
    private String goodsId,strType;
    private JSONObject jsonSC;
    /**
     * fastjson copy of the favorite body, built by initJson and sent by butSC as the POST body, so
     * goodsId must already be set when initJson runs.
     */
    private com.alibaba.fastjson.JSONObject jsonSC2;
    private SPEntity entity;
    /**
     * Goods status from the server; 0 lets the order button open the order screen, any other value
     * greys the button out as "已下架", and 1 also shows a short tip dialog on click.
     */
    private int statusType;
    private Dialog proDialog,tsDiaLog;
    /**
     * Domain config list cached in MySelfInfo; null means it has not been loaded yet, which makes
     * the share button request it first.
     */
    private List<WLPZBean> pzList=null;
    /**
     * First URL of the "static-server" entry in pzList, used to build the share page URL.
     */
    private String url_top="";
    private String versionName="";

    /**
     * Created as a field, so it is bound to the main thread's looper and is where worker threads
     * and callbacks hand results over to the views.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if(msg.what==12){
                try {
                    String data= (String) msg.obj;
                    // The goods object sits under "datas"; if the key is absent the JSONException
                    // is thrown before proDialog.dismiss(), so the progress dialog stays up.
                    JSONObject json=new JSONObject(data).getJSONObject("datas");
                    entity = JSON.parseObject(json.toString(),SPEntity.class);
                    // The image is fetched on a new thread because opening a URL stream on the
                    // main thread is rejected by Android; it uses the first goods image, so
                    // getGoodsImages() must not be empty.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            setImage(entity.getGoodsImages().get(0).getImgName());
                        }
                    }).start();
                    proDialog.dismiss();
                    tv_title.setText(entity.getName());
                    // Prefixing "" turns the number into a String; passing an int to setText would
                    // instead be read as a string resource id.
                    tv_price.setText(""+entity.getActualPrice());
                    tv_inload_price.setText(""+entity.getRefPrice());
                    tv_post_price.setText(""+entity.getExpressCost());
                    sizes = entity.getGoodsSizes();
                    statusType = entity.getStatus();
                    if(statusType!=0){
                        btn_place_order.setText("已下架");
                        btn_place_order.setVisibility(View.VISIBLE);
                        btn_place_order.setBackgroundResource(R.drawable.textview_biankuang_hui);
                    }
                    // Names are appended in the order the server lists the sizes, and the grid
                    // shows them in that order.
                    for(int i = 0;i<sizes.size();i++){
                        standards.add(sizes.get(i).getName());
                    }
                    adapter = new GridViewAdapter();
                    gv.setAdapter(adapter);
                    tv_details.setText(entity.getDetails());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }else if (msg.what==10){
                iv_commodity.setImageBitmap((Bitmap) msg.obj);
            }else if(msg.what==20){
                butShouCang.setBackgroundResource(R.drawable.ic_nav_collected);
            }else if(msg.what==200){
                // The loop does not break, so the last matching entry wins: with two
                // "static-server" entries, url_top takes the first URL of the second one.
                for(int i=0;i<pzList.size();i++){
                    if(!StringUtils.isBlank(pzList.get(i).getName())
                            &&pzList.get(i).getName().equals("static-server")&&pzList.get(i).getUrls()!=null&&pzList.get(i).getUrls().size()>0){
                        url_top=pzList.get(i).getUrls().get(0);
                    }
                }

                // Reached after initShowGift has loaded the domain list; it repeats the share
                // branch of onClick, building the same five-platform list and image from the first
                // goods picture.
                SHARE_MEDIA[] displaylist=new SHARE_MEDIA[5];
                displaylist[0]=SHARE_MEDIA.WEIXIN;
                displaylist[1]=SHARE_MEDIA.WEIXIN_CIRCLE;
                displaylist[2]=SHARE_MEDIA.QQ;
                displaylist[3]=SHARE_MEDIA.QZONE;
                displaylist[4]=SHARE_MEDIA.SINA;

                UMImage image = new UMImage(CommodityDetailsActivity.this, ZzhtConstants.ZZHT_URL_TEST+entity.getGoodsImages().get(0).getImgName());
                Log.i("sssd",url_top+"/livedetails.html"+"------商品详情页分享url");
            }
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_commodity_details);
        // Sent as app_version when initShowGift requests the domain list.
        versionName= GetAppVersionAndCode.getVersionName(this);
        goodsId = getIntent().getStringExtra("goodsId");
        strType = getIntent().getStringExtra("strType");
        pzList= MySelfInfo.getInstance().getWlpzBeanList();
        Log.i("sssd", goodsId + "这是商品id");
        // initView must run before requestServer because the handler and the failure callback use
        // the dialog and views it looks up.
        initView();
        requestServer();
        checkIsColl();
        initJson();
    }
    /**
     * Asks the server whether this user has favorited this goods item, sending the bearer token
     * from MySelfInfo; only res_code 80002 switches the button to the favorited icon, and any
     * other code leaves it as laid out.
     */
    private  void checkIsColl(){
        RequestParams requestParams = new RequestParams();
        requestParams.addHeader("Authorization", "Bearer " + MySelfInfo.getInstance().getToken());
        HttpRequest.get("https://" + ZzhtConstants.ZZHTWAI + "/zzht/v1/api/favorite/check?userId="+MySelfInfo.getInstance().getId()+"&type=goods"+"&resourceId="+goodsId, requestParams, new StringHttpRequestCallback(){
            @Override
            protected void onSuccess(String response) {
                super.onSuccess(response);
                try {
                    JSONObject jsonObject1 = new JSONObject(response);
                    if(jsonObject1.getInt("res_code")==80002){
                        handler.sendEmptyMessage(20);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Log.i("sssd",response+"====获取是否收藏        ");
            }
            @Override
            public void onFailure(int errorCode, String msg) {
                super.onFailure(errorCode, msg);
                Log.i("sssd",msg+"====获取是否收藏错误        "+ errorCode);
            }
        });
    }
    private void initView() {
        // Stays on screen until the goods request either fills the views (code 12) or fails.
        proDialog=new Dialog(this,R.style.peogress_dialog);
        proDialog.setContentView(R.layout.progress_dialog);
        proDialog.show();
        tv_top_title=((TextView)findViewById(R.id.commodity_title));
        tv_top_title.setText("商品详情");

        tv_back=((TextView)findViewById(R.id.commodity_menu_return));

        tv_back.setOnClickListener(this);

        tv_more=((TextView)findViewById(R.id.commodity_menu_more));
        tv_more.setVisibility(View.GONE);

        iv_commodity  = (ImageView) findViewById(R.id.iv_commodity);
        tv_title = (TextView) findViewById(cn.smssdk.gui.R.id.tv_title);
        tv_price = (TextView) findViewById(R.id.tv_price);
        tv_inload_price = (TextView) findViewById(R.id.tv_inload_price);
        tv_post_price = (TextView) findViewById(R.id.tv_post_price);
        tv_details = (TextView) findViewById(R.id.tv_details);
        gv = (GridView) findViewById(R.id.gv);
        btn_place_order = (Button) findViewById(R.id.commobtn_place_order);
        btn_place_order.setOnClickListener(this);
        linDom=(LinearLayout)findViewById(R.id.bom_lin);
        butShouCang=(Button)findViewById(R.id.commobtn_shoucang);
        butShouCang.setOnClickListener(this);
        butShare=(Button)findViewById(R.id.commobtn_share);
        butShare.setOnClickListener(this);
        Log.i("sssd",strType+"这是状态");
    }

    //根据图片名字下载图片，交给handler显示
    private void setImage(String imageName) {
        // Runs on the worker thread started by the code-12 branch; the URL is the base constant
        // plus the image name, and a null bitmap means the stream could not be decoded, so no
        // message is posted. Any exception is only printed.
        URL url;
        try {
            url = new URL(ZzhtConstants.ZZHT_URL_TEST+imageName);
            InputStream is = url.openStream();
            Bitmap bm = BitmapFactory.decodeStream(is);
            if(bm!=null){
                Message msg = new Message();
                msg.what=10;
                msg.obj=bm;
                handler.sendMessage(msg);
            }else{
                Toast.makeText(CommodityDetailsActivity.this,"网络不给力",Toast.LENGTH_LONG).show();
            }
            is.close();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * The response is only wrapped in a what-12 Message here, so parsing and every view update
     * happen in the handler rather than in this callback.
     */
    public void requestServer(){
        new Thread(new Runnable() {
            @Override
            public void run() {
                RequestParams rparams = new RequestParams();
                HttpRequest.get("https://"+ZzhtConstants.ZZHTWAI+"/zzht/v1/api/shop/goods/"+goodsId, rparams, new StringHttpRequestCallback() {
                    @Override
                    protected void onSuccess(String response) {
                        super.onSuccess(response);
                        Message msg = new Message();
                        msg.what=12;
                        msg.obj=response;
                        handler.sendMessage(msg);
                    }
                    @Override
                    public void onFailure(int errorCode, String msg) {
                        super.onFailure(errorCode, msg);
                        Log.i("sssd", msg + "====获取商品失败        " + errorCode);
                        Toast.makeText(CommodityDetailsActivity.this, "获取商品失败", Toast.LENGTH_LONG).show();
                        proDialog.dismiss();
                    }
                });
            }
        }).start();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.commodity_menu_return:
                finish();
                // Called right after finish() so the closing uses the slide-right-out animation
                // instead of the default one.
                overridePendingTransition(0,R.anim.base_slide_right_out);
                break;
            case R.id.commobtn_shoucang:
                butSC();
                break;
            case R.id.commobtn_share://分享事件
                // Sharing needs the goods image name, so clicks before the goods data has arrived
                // are ignored.
                if(entity==null){
                    break;
                }
                // With no cached domain list, initShowGift fetches it and the handler's code-200
                // branch then does the same work as the else branch.
                if(pzList==null){
                    initShowGift();
                }else {
                    for(int i=0;i<pzList.size();i++){
                        if(!StringUtils.isBlank(pzList.get(i).getName())
                                &&pzList.get(i).getName().equals("static-server")&&pzList.get(i).getUrls()!=null&&pzList.get(i).getUrls().size()>0){
                            url_top=pzList.get(i).getUrls().get(0);
                        }
                    }

                    SHARE_MEDIA[] displaylist=new SHARE_MEDIA[5];
                    displaylist[0]=SHARE_MEDIA.WEIXIN;
                    displaylist[1]=SHARE_MEDIA.WEIXIN_CIRCLE;
                    displaylist[2]=SHARE_MEDIA.QQ;
                    displaylist[3]=SHARE_MEDIA.QZONE;
                    displaylist[4]=SHARE_MEDIA.SINA;

                    UMImage image = new UMImage(CommodityDetailsActivity.this, ZzhtConstants.ZZHT_URL_TEST+entity.getGoodsImages().get(0).getImgName());
                    Log.i("sssd",url_top+"/livedetails.html"+"------商品详情页分享url");


                }
                break;
            case R.id.commobtn_place_order:
                // Ordering needs status 0 and a strType other than "zhibo1"; strType must not be
                // null here because equals is called on it. The break inside the if keeps the
                // status-1 check from also running.
                if(statusType==0&&!strType.equals("zhibo1")){
                    intent = new Intent(this,BuyNewOrderAcitvity.class);
                    intent.putExtra("distinguish","other");
                    intent.putExtra("goodsId",goodsId);
                    intent.putExtra("strType",strType);
                    startActivity(intent);
                    overridePendingTransition(0,R.anim.base_slide_right_out);
                    break;
                }
                // Status 1 shows ts_dialog and a local handler dismisses it after 1500 ms. Other
                // combinations, such as status 0 with strType "zhibo1" or any status above 1, do
                // nothing.
                if(statusType==1){
                    tsDiaLog= new Dialog(this, R.style.dialog);
                    tsDiaLog.setContentView(R.layout.ts_dialog);
                    tsDiaLog.show();
                    Handler handler1 = new Handler() {
                        @Override
                        public void handleMessage(Message msg) {
                            tsDiaLog.dismiss();
                        }
                    };
                    handler1.sendEmptyMessageDelayed(0, 1500);
                }
                break;
        }
    }
    /**
     * Requests the domain list with the app version and the device id from SplaActivity; on
     * res_code 200 the "datas" array is parsed into WLPZBean objects and stored in MySelfInfo, so
     * later share clicks skip this request, and message 200 finishes the share setup.
     */
    private void initShowGift(){
        RequestParams requestParams = new RequestParams();
        requestParams.addHeader("Authorization", "Bearer " + MySelfInfo.getInstance().getToken());
        HttpRequest.get("https://" + ZzhtConstants.ZZHTWAI + "/zzht/v1/api/domain/get_domains?app_version="+versionName+"&deviceId="+ SplaActivity.strImei, requestParams, new StringHttpRequestCallback(){
            @Override
            protected void onSuccess(String response) {
                super.onSuccess(response);
                Log.i("sssd",response+"这是是否显示邀请好友送豪礼");
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int resCode=jsonObject.getInt("res_code");
                    if(resCode==200) {
                        String data=jsonObject.optString("datas");
                        pzList= JSON.parseArray(data,WLPZBean.class);
                        MySelfInfo.getInstance().setWlpzBeanList(pzList);
                        handler.sendEmptyMessage(200);
                    }else{
                        Toast.makeText(CommodityDetailsActivity.this,"网络数据请求错误，请稍后重试",Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onFailure(int errorCode, String msg) {
                super.onFailure(errorCode, msg);
                Toast.makeText(CommodityDetailsActivity.this,"网络数据请求错误，请稍后重试",Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * Posts jsonSC2 to add a favorite; res_code 200 and 22008 both switch the button to the
     * favorited icon, and 22008 also shows "已经收藏过了", meaning it was favorited already.
     */
    public void butSC(){
        RequestParams requestParams = new RequestParams();
        requestParams.applicationJson(jsonSC2);
        requestParams.addHeader("Authorization", "Bearer " + MySelfInfo.getInstance().getToken());
            HttpRequest.post("https://" + ZzhtConstants.ZZHTWAI + "/zzht/v1/api/favorite" , requestParams, new StringHttpRequestCallback(){
            @Override
            protected void onSuccess(String response) {
                super.onSuccess(response);
                try {
                    JSONObject jsonObject1 = new JSONObject(response);
                    int res_code=jsonObject1.getInt("res_code");
                    Log.i("sssd",response+"这是添加收藏返回");
                    if(res_code==200){
                        handler.sendEmptyMessage(20);
                    }else if(res_code==22008){
                        handler.sendEmptyMessage(20);
                        Toast.makeText(CommodityDetailsActivity.this,"已经收藏过了",Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onFailure(int errorCode, String msg) {
                super.onFailure(errorCode, msg);
                Toast.makeText(CommodityDetailsActivity.this,"请求失败！",Toast.LENGTH_LONG).show();
            }
        });
    }
    /**
     * Builds the same five fields into an org.json object and a fastjson object; the org.json put
     * calls are what can throw JSONException. Called after goodsId is read in onCreate, so
     * resourceId holds the intent's value.
     */
    public void initJson(){
        try {
            jsonSC = new JSONObject();
            jsonSC.put("userId", MySelfInfo.getInstance().getId());
            jsonSC.put("nickName", MySelfInfo.getInstance().getNickName());
            jsonSC.put("resourceId", goodsId);
            jsonSC.put("type", "goods");
            jsonSC.put("deviceId",SplaActivity.strImei);
            jsonSC2 = new com.alibaba.fastjson.JSONObject();
            jsonSC2.put("userId", MySelfInfo.getInstance().getId());
            jsonSC2.put("nickName", MySelfInfo.getInstance().getNickName());
            jsonSC2.put("resourceId", goodsId);
            jsonSC2.put("type", "goods");
            jsonSC2.put("deviceId",SplaActivity.strImei);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Records the "goods_pg" analytics event on every resume, so returning to this screen
        // counts again.
        MobclickAgent.onEvent(this,"goods_pg");
    }

    /**
     * Shows the size names from standards, one cell per name, in list order.
     */
    private class GridViewAdapter extends BaseAdapter{
        @Override
        public int getCount() {
            return standards.size();
        }

        @Override
        public Object getItem(int i) {
            return standards.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A fresh holder is built for every call, but for a recycled view it is replaced by
            // the one stored in the view's tag.
            ViewHolder holder = new ViewHolder();
            if (convertView == null){
                // Inflating with a null parent means the root layout params of grid_item are not
                // applied by the grid.
                convertView = LayoutInflater.from(CommodityDetailsActivity.this).inflate(R.layout.grid_item,null);
                holder.tv_title = (TextView) convertView.findViewById(cn.smssdk.gui.R.id.tv_title);
                holder.ibtn_delete = (ImageView) convertView.findViewById(R.id.ibtn_delete_title);
                // The delete icon is hidden only when the cell is inflated; recycled cells keep it
                // hidden because nothing shows it again.
                holder.ibtn_delete.setVisibility(View.GONE);
                convertView.setTag(holder);
            }else{
                holder = (ViewHolder) convertView.getTag();
            }

            holder.tv_title.setText(standards.get(position));
            return convertView;
        }
        class  ViewHolder{
            TextView tv_title;
            ImageView ibtn_delete;
        }
    }
}
