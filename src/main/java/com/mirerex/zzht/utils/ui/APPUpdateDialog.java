/*
 * Shows an app-update image and hides its close button when the update is forced. Tapping the
 * image opens APPDownDialog with the download URL. Role 3 users are judged by getIsSellerForce and
 * everyone else by getCompatibility, where 1 means forced. In forced mode the back key does not
 * close the dialog: it counts presses and exits the app through AppManager. A JsonCallback
 * receives onSuccess("") once the image is displayed.
 */
package com.mirerex.zzht.utils.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.tencent.qcloud.suixinbo.model.MySelfInfo;
import com.tencent.qcloud.suixinbo.utils.AppManager;
import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.bean.APPUpdateBean;
import com.mirerex.zzht.utils.JsonCallback;
import com.mirerex.zzht.utils.ToastUtils;
import com.mirerex.zzht.utils.ZzhtConstants;

public class APPUpdateDialog extends Dialog implements View.OnClickListener{

    private APPUpdateBean appUpdateBean;//升级相关的信息
    private ImageView imgView;//展示图
    private Button butClose;//关闭按钮
    /**
     * Starts at 0 and is not reassigned in this class, so the close button's click always
     * dismisses.
     */
    private int upType=0;
    private String imgUrl;
    private JsonCallback jsonCallback;
    private boolean isSeller;//是默认的不是商家。

    /**
     * Counts back presses in forced mode. Starting at 0, the first two presses raise it to 1 and
     * then 2 with a toast, and the third press exits the app.
     */
    private int mIntCK=0;
    private Context mContext;

    public APPUpdateDialog(@NonNull Context context, @StyleRes int themeResId, APPUpdateBean appUpdateBean, JsonCallback callback) {
        super(context, themeResId);
        this.mContext=context;
        this.appUpdateBean=appUpdateBean;
        this.jsonCallback=callback;

        setContentView(R.layout.app_update_layout);
        initViews();
    }

    private void initViews() {

        imgView=(ImageView)findViewById(R.id.app_update_img);
        butClose=(Button)findViewById(R.id.app_update_close);

        imgView.setOnClickListener(this);
        butClose.setOnClickListener(this);

        // The cast comes before the null check, so the context must be a non-null Activity. A
        // finishing Activity skips the image load and the callback.
        if (!((Activity) mContext).isFinishing() && mContext != null) {
            imgUrl=appUpdateBean.getImgUrl();

            // An image URL without "http" is treated as relative and prefixed with
            // ZzhtConstants.ZZHT_URL_TEST. A null URL throws here.
            if (!imgUrl.contains("http")){
            imgUrl = ZzhtConstants.ZZHT_URL_TEST  + imgUrl;
            }

            Glide.with(mContext).load(imgUrl).into(new GlideDrawableImageViewTarget(imgView) {
                @Override
                public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> animation) {
                    super.onResourceReady(resource, animation);
                    jsonCallback.onSuccess("");
                }
            });


        }

        if(MySelfInfo.getInstance().getRole()==3){
            //卖家
            isSeller=true;
            // Seller status is stored so the back-key handler can also honour getIsSellerForce.
            isForceUpdate(appUpdateBean.getIsSellerForce());


        }else{
            //买家
            isForceUpdate(appUpdateBean.getCompatibility());
            isSeller=false;
        }


    }

    /**
     *   这个是判断是否显示关闭的处理，1为强制升级，隐藏关闭按钮
     *
     * @param uptype
     */
    private void isForceUpdate(int uptype) {

        // Only the value 1 hides the close button; every other value, including 0, shows it.
        switch(uptype){
            case 1:
                butClose.setVisibility(View.GONE);
                break;
            default:
                butClose.setVisibility(View.VISIBLE);
                break;
        }

    }

    @Override
    public void onClick(View v) {

        switch(v.getId()){

            case R.id.app_update_img:
                //点击图片，下载新版本
                APPDownDialog appDownDialog =new APPDownDialog(mContext,R.style.peogress_dialog2,appUpdateBean.getAppUrl(),
                        appUpdateBean.getCompatibility());
                appDownDialog.show();

                break;
            case R.id.app_update_close:

                switch(upType){
                    case 0:
                    case 2:

                        dismiss();
                        break;

                    default:
                        break;

                }

                break;

            default:
                break;
        }

    }


    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {//如果强制有弹出框

            // The update counts as forced when compatibility is 1 for anyone, or when a seller's
            // getIsSellerForce is 1.
            if(appUpdateBean.getCompatibility()==1||(isSeller&&appUpdateBean.getIsSellerForce()==1)){

                if(mIntCK>=2){
                    AppManager.getAppManager().AppExit(mContext);
                }else{
                    mIntCK++;
                    ToastUtils.showShort(mContext,"再按一次退出APP");
                }

                // Returning false without calling super swallows the back key, so the dialog stays
                // open.
                return false;
            }else{
                //非强制升级，则关闭改页面
                dismiss();

            }

        }

       // Other keys, and a back press in non-forced mode after its dismiss, still reach the normal
       // Dialog handling.
       return super.dispatchKeyEvent(event);
     }
}
