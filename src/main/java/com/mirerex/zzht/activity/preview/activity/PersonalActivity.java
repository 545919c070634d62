/*
 * Shows the user's profile and changes the avatar. onResume reloads every field from MySelfInfo
 * through showInfo, so edits made in MyUpdateName or MySignature appear on return. The avatar goes
 * showPicChooser, then getPicFrom (camera or album), then onActivityResult, then startPhotoZoom
 * for the system crop, back to onActivityResult, then uploadHead. On success the returned address
 * is stored in MySelfInfo and shown. cameraFile and cropFile carry the temporary images between
 * these steps.
 */
package com.mirerex.zzht.activity.preview.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.finalteam.okhttpfinal.HttpRequest;
import cn.finalteam.okhttpfinal.RequestParams;
import cn.finalteam.okhttpfinal.StringHttpRequestCallback;

import com.tencent.qcloud.suixinbo.model.MySelfInfo;
import com.tencent.qcloud.suixinbo.utils.UIUtils;
import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.activity.BaseActivity;
import com.mirerex.zzht.utils.CircleImageView;
import com.mirerex.zzht.utils.GlideUtils;
import com.mirerex.zzht.utils.ToastUtils;
import com.mirerex.zzht.utils.ZzhtConstants;

import okhttp3.Headers;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;

/**
 * 个人信息：头像、昵称、个人介绍、手机号。
 * 点头像可拍照或从相册选图，裁剪后上传（users/icon/upload），成功后更新本地头像；
 * 昵称、个人介绍分别进入 MyUpdateName、MySignature 修改，返回时刷新显示。
 * 从设置页打开时带着 "from"（"merchants" 为店铺 LOGO / 店铺名称 / 店铺公告），原样转给修改页。
 */
public class PersonalActivity extends BaseActivity implements View.OnClickListener {

    /**
     * The three request codes must differ, since onActivityResult switches on them. The first two
     * also serve as the source choice in getPicFrom.
     */
    private static final int CAPTURE_IMAGE_CAMERA = 100;
    private static final int IMAGE_STORE = 200;
    private static final int CROP_CHOOSE = 10;

    private CircleImageView imgHead;
    private TextView tvNickname, tvSignature, tvPhone;
    /**
     * The activity's own progress dialog, built in onCreate and shown only around the avatar
     * upload.
     */
    private Dialog proDialog;
    /**
     * Null when opened without the extra; only "merchants" changes the labels, and the value is
     * passed on to both edit screens.
     */
    private String from;
    /**
     * Kept as a field because the camera writes to this file, and onActivityResult needs its
     * location to start cropping.
     */
    private File cameraFile;
    private File cropFile;
    private boolean isClick = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal);
        from = getIntent().getStringExtra("from");
        proDialog = new Dialog(this, R.style.peogress_dialog);
        proDialog.setContentView(R.layout.progress_dialog);
        initView();
    }

    private void initView() {
        findViewById(R.id.personal_back).setOnClickListener(this);
        imgHead = (CircleImageView) findViewById(R.id.personal_img_head);
        tvNickname = (TextView) findViewById(R.id.personal_tv_nickname);
        tvSignature = (TextView) findViewById(R.id.personal_tv_signature);
        tvPhone = (TextView) findViewById(R.id.personal_tv_phone);
        RelativeLayout rlHead = (RelativeLayout) findViewById(R.id.personal_rl_head);
        RelativeLayout rlNickname = (RelativeLayout) findViewById(R.id.personal_rl_nickname);
        RelativeLayout rlSignature = (RelativeLayout) findViewById(R.id.personal_rl_signature);
        rlHead.setOnClickListener(this);
        rlNickname.setOnClickListener(this);
        rlSignature.setOnClickListener(this);
        TextView tvTitle = (TextView) findViewById(R.id.personal_tv_title);
        TextView tvHeadLabel = (TextView) findViewById(R.id.personal_tv_head_label);
        TextView tvNicknameLabel = (TextView) findViewById(R.id.personal_tv_nickname_label);
        TextView tvSignatureLabel = (TextView) findViewById(R.id.personal_tv_signature_label);
        // Only "merchants" relabels the screen for shop logo, name and notice; any other value
        // keeps the layout's texts.
        if ("merchants".equals(from)) {
            tvTitle.setText(R.string.str_personal_shop_title);
            tvHeadLabel.setText(R.string.str_personal_shop_logo);
            tvNicknameLabel.setText(R.string.str_personal_shop_name);
            tvSignatureLabel.setText(R.string.str_personal_shop_notice);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshing here covers both first display and return from an edit screen; clearing
        // isClick reopens the rows.
        isClick = false;
        showInfo();
    }

    /** 把本地保存的资料显示出来（修改页返回后也从这里刷新） */
    private void showInfo() {
        MySelfInfo info = MySelfInfo.getInstance();
        tvNickname.setText(info.getNickName() == null ? "" : info.getNickName());
        tvSignature.setText(info.getSignature() == null ? "" : info.getSignature());
        tvPhone.setText(info.getPhone() == null ? "" : info.getPhone());
        showHead(info.getIcon());
    }

    private void showHead(String icon) {
        // An upload callback can land after the user left, so loading into the view is skipped
        // once finishing.
        if (isFinishing()) {
            return;
        }
        // An empty icon shows the default. Values starting with http, /storage or file load as
        // they are. Anything else is treated as a relative path on ZZHT_URL_TEST, e.g.
        // "upload/a.jpg" becomes ZZHT_URL_TEST + "upload/a.jpg".
        if (TextUtils.isEmpty(icon)) {
            GlideUtils.loadHeadImage(this, ZzhtConstants.DEFAULT_ICON, imgHead);
        } else if (icon.startsWith("http") || icon.startsWith("/storage") || icon.startsWith("file")) {
            GlideUtils.loadHeadImage(this, icon, imgHead);
        } else {
            GlideUtils.loadHeadImage(this, ZzhtConstants.ZZHT_URL_TEST + icon, imgHead);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.personal_back:
                finish();
                overridePendingTransition(0, R.anim.base_slide_right_out);
                break;
            case R.id.personal_rl_head:
                showPicChooser();
                break;
            case R.id.personal_rl_nickname:
                // isClick blocks a second edit screen from a double tap until onResume clears it.
                if (!isClick) {
                    isClick = true;
                    Intent intent = new Intent(this, MyUpdateName.class);
                    intent.putExtra("from", from);
                    startActivity(intent);
                    overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
                }
                break;
            case R.id.personal_rl_signature:
                if (!isClick) {
                    isClick = true;
                    Intent intent = new Intent(this, MySignature.class);
                    intent.putExtra("from", from);
                    startActivity(intent);
                    overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
                }
                break;
        }
    }

    /** 选择头像来源：拍照 / 相册 */
    private void showPicChooser() {
        String[] items = {getString(R.string.str_personal_camera), getString(R.string.str_personal_album)};
        new AlertDialog.Builder(this)
                .setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Item 0 is the camera and item 1 the album, mapped to the matching
                        // request codes.
                        getPicFrom(which == 0 ? CAPTURE_IMAGE_CAMERA : IMAGE_STORE);
                    }
                })
                .setNegativeButton(R.string.str_personal_cancel, null)
                .show();
    }

    private void getPicFrom(int type) {
        switch (type) {
            case CAPTURE_IMAGE_CAMERA:
                // Named by user id in the external cache dir, so each new photo overwrites the
                // previous one.
                cameraFile = new File(getExternalCacheDir(), MySelfInfo.getInstance().getId() + "_head.jpg");
                Intent photo = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // With EXTRA_OUTPUT the camera writes the full image to the file, so the result is
                // read from cameraFile, not from the returned intent.
                photo.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cameraFile));
                startActivityForResult(photo, CAPTURE_IMAGE_CAMERA);
                break;
            case IMAGE_STORE:
                Intent album = new Intent(Intent.ACTION_GET_CONTENT);
                album.setType("image/*");
                startActivityForResult(album, IMAGE_STORE);
                break;
        }
    }

    /** 裁剪成正方形头像，结果写到 cropFile */
    private void startPhotoZoom(Uri uri) {
        cropFile = new File(getExternalCacheDir(), MySelfInfo.getInstance().getId() + "_head_crop.jpg");
        // Requests a 1:1 crop scaled to 300×300 JPEG. With return-data false, the image is written
        // to cropFile instead of coming back in the intent.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 300);
        intent.putExtra("outputY", 300);
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cropFile));
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        startActivityForResult(intent, CROP_CHOOSE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results at any of the three steps are dropped, leaving the avatar
        // unchanged.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case CAPTURE_IMAGE_CAMERA:
                if (cameraFile != null) {
                    startPhotoZoom(Uri.fromFile(cameraFile));
                }
                break;
            case IMAGE_STORE:
                if (data != null && data.getData() != null) {
                    // The content Uri is turned into a file path for cropping; when
                    // UIUtils.getPath gives null, nothing happens.
                    String path = UIUtils.getPath(this, data.getData());
                    if (path != null) {
                        startPhotoZoom(Uri.fromFile(new File(path)));
                    }
                }
                break;
            case CROP_CHOOSE:
                // Uploads only if the crop step actually produced a file at cropFile.
                if (cropFile != null && cropFile.isFile()) {
                    uploadHead(cropFile);
                }
                break;
        }
    }

    /** 上传头像；返回的 datas 为新头像地址 */
    private void uploadHead(final File file) {
        // Not shown while finishing, since the upload may be started as the activity closes.
        if (proDialog != null && !isFinishing()) {
            proDialog.show();
        }
        RequestParams requestParams = new RequestParams();
        requestParams.addHeader("Authorization", "Bearer " + MySelfInfo.getInstance().getToken());
        requestParams.addFormDataPart("userId", MySelfInfo.getInstance().getId());
        // Sent as a multipart form with userId and the cropped image in the "file" part.
        requestParams.addFormDataPart("file", file);
        HttpRequest.post("https://" + ZzhtConstants.ZZHTWAI + "/zzht/v1/api/users/icon/upload", requestParams, new StringHttpRequestCallback() {
            @Override
            protected void onSuccess(Headers headers, String s) {
                super.onSuccess(headers, s);
                if (proDialog != null) {
                    proDialog.dismiss();
                }
                try {
                    JSONObject json = new JSONObject(s);
                    // getInt throws when res_code is missing; that case lands in the catch, and no
                    // message is shown.
                    if (json.getInt("res_code") == 200) {
                        String icon = json.optString("datas");
                        // The returned address may be relative; showHead adds the server prefix
                        // when loading it.
                        MySelfInfo.getInstance().setIcon(icon);
                        showHead(icon);
                    } else {
                        ToastUtils.showShort(PersonalActivity.this, getString(R.string.str_personal_head_fail));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                // Any HTTP failure dismisses the dialog and shows the avatar failure text, and the
                // old avatar stays.
                super.onFailure(errorCode, msg);
                if (proDialog != null) {
                    proDialog.dismiss();
                }
                ToastUtils.showShort(PersonalActivity.this, getString(R.string.str_personal_head_fail));
            }
        });
    }
}
