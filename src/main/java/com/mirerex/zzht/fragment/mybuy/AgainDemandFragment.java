/*
 * Re-publishes an earlier buy request. When the view is created, the fragment builds a helper that
 * reports back to itself and starts a worker thread that writes a QR image to a per-user JPEG on
 * external storage. The button then posts the stored bean's name, remark and image, together with
 * that file, through the helper. Results come back through onSuccess and onError; type code 3
 * parses the reply into a bean, reports its id and broadcasts it on EventBus. setReleaseBean must
 * be called before the button is tapped, because the click reads the bean.
 */
package com.mirerex.zzht.fragment.mybuy;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.alibaba.fastjson.JSON;
import com.tencent.qcloud.suixinbo.model.MySelfInfo;
import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.activity.BaseFragment;
import com.mirerex.zzht.bean.MyBuyReqBean;
import com.mirerex.zzht.bean.ReleaseSuccessBean;
import com.mirerex.zzht.utils.JsonRes;
import com.mirerex.zzht.utils.QRCodeUtil;
import com.mirerex.zzht.utils.ToastUtils;
import com.mirerex.zzht.zzhtpresenters.MyBuyHelper;
import com.mirerex.zzht.zzhtpresenters.viewinface.BaseNewCallback;

import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AgainDemandFragment extends BaseFragment implements BaseNewCallback {
    private Button butRelease;
    /**
     * Request being re-published; set by setReleaseBean and read on each click.
     */
    private ReleaseSuccessBean releaseBean;
    private MyBuyHelper myBuyHelper;
    /**
     * Path of the QR JPEG, named by the current user's id; written by the worker thread and
     * uploaded by the click.
     */
    private String filePath;
    private View view;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_again_demand, container, false);
        // The helper delivers its results to this fragment's onSuccess and onError overloads.
        myBuyHelper = new MyBuyHelper(getActivity(), this);
        initView();
        return view;
    }

    public void setReleaseBean(ReleaseSuccessBean mReleaseBean) {
        releaseBean = mReleaseBean;
    }

    private void initView() {
        // The ZZHT folder is created first so the QR writer has a directory to save into.
        File path = new File(Environment.getExternalStorageDirectory().getPath() + "/ZZHT");
        if (!path.exists()) {
            path.mkdirs();
        }
        filePath = Environment.getExternalStorageDirectory().getPath() + "/ZZHT/img_" + MySelfInfo.getInstance().getId() + ".jpg";
        // Generation runs off the main thread; the file it writes is the same one the click
        // uploads.
        new Thread(runAddEwmImg).start();
        butRelease = (Button) view.findViewById(R.id.again_btn);
        butRelease.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is dismissed in onSuccess for code 3 or in onError.
                onShowProdialog();
                myBuyHelper.postRelease(releaseBean.getName(), releaseBean.getRemark(), new File(filePath), 1, releaseBean.getImg());

            }
        });
    }

    /**
     * 生成二维码图片
     */
    Runnable runAddEwmImg = new Runnable() {
        @Override
        public void run() {
            // getActivity() is read on the worker thread; generation is skipped if the fragment
            // has detached by then.
            Activity activity = getActivity();
            if (activity == null) {
                return;
            }
            Bitmap logo = BitmapFactory.decodeResource(activity.getResources(), R.drawable.icon);
            // Encodes the fixed text into a 400 by 400 image, with the app icon as its logo, saved
            // at filePath.
            QRCodeUtil.createQRImage("zzht", 400, 400, logo, filePath);
        }
    };

    @Override
    public void onSuccess(int typeCode, Object result) {
        // Only type code 3 is handled; its result is a JSON string.
        switch (typeCode) {
            case 3:
                onDismisProDialog();
                ReleaseSuccessBean successBean = JSON.parseObject((String) result, ReleaseSuccessBean.class);
                if (successBean != null) {
                    // The new id is passed on along with two fixed codes.
                    JsonRes.getInstance(getActivity()).onUserWantBuy(successBean.getId(), 140, 14010);
                    // Posts the new id on the default EventBus for any subscriber, with 2 as the
                    // bean's first argument.
                    EventBus.getDefault().post(new MyBuyReqBean(2, successBean.getId()));
                } else {
                    // A null parse result shows a short toast instead.
                    ToastUtils.showShort(getActivity());
                }
                break;
            default:
                break;
        }
    }

    /**
     * List results are not used by this screen.
     */
    @Override
    public void onSuccess(int typeCode, List list) {

    }

    @Override
    public void onError(int errCode, String message) {
        // Any error closes the dialog and shows a short toast.
        onDismisProDialog();
        ToastUtils.showShort(getActivity());
    }

}
