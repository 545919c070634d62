/*
 * Drives phone-number sign-up from the profile step to the main screen: the user enters a nickname
 * and password and must crop an avatar before registering. The phone, zone and code taken from the
 * launching Intent go into a chain of requests, each started from the previous one's success
 * callback: register, fetch an OAuth token, look up the user id, upload the cropped avatar, then
 * log in through LoginHelper. The avatar path runs from the picker dialog to the camera or
 * gallery, then the system crop activity, and finally into the file at capturePath, which the
 * upload later reads. One shared progress dialog, proDialog, stays up across the whole chain and
 * is dismissed at each failure branch or just before the final login.
 */
package com.mirerex.zzht.activity.logreg;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.finalteam.okhttpfinal.HttpRequest;
import cn.finalteam.okhttpfinal.RequestParams;
import cn.finalteam.okhttpfinal.StringHttpRequestCallback;

import com.bumptech.glide.Glide;
import com.tencent.qcloud.suixinbo.model.MySelfInfo;
import com.tencent.qcloud.suixinbo.presenters.LoginHelper;
import com.tencent.qcloud.suixinbo.presenters.viewinface.LoginView;
import com.tencent.qcloud.suixinbo.utils.AppManager;
import com.tencent.qcloud.suixinbo.utils.SxbLog;
import com.tencent.qcloud.suixinbo.utils.UIUtils;
import com.umeng.analytics.AnalyticsConfig;
import com.umeng.analytics.MobclickAgent;
import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.activity.BaseActivity;
import com.mirerex.zzht.activity.MainActivity;
import com.mirerex.zzht.activity.SplaActivity;
import com.mirerex.zzht.activity.myactivity.ZZXYActivity;
import com.mirerex.zzht.fragment.MyFragment;
import com.mirerex.zzht.utils.ZzhtConstants;
import com.mirerex.zzht.utils.imutils.FileUtil;

import java.io.File;
import java.io.IOException;

import okhttp3.Headers;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 注册界面：填写昵称、密码并选择头像
 */
public class RegisterNewActivity extends BaseActivity implements View.OnClickListener, LoginView {
    /**
     * Request codes that onActivityResult uses to tell the camera, gallery and crop results apart.
     */
    private static final int CAPTURE_IMAGE_CAMERA = 100;
    private static final int IMAGE_STORE = 200;
    private static final int CROP_CHOOSE = 10;
    private ImageView register_img_head;
    private EditText register_nickname;
    private EditText register_password;
    private Button register_phone;
    private ImageView register_back;
    private Dialog mPicChsDialog;
    private Context mContext;
    /**
     * Static and public, so the Uri of the last camera or gallery target outlives this instance;
     * the camera result handler reads it to start cropping.
     */
    public static Uri fileUri;
    public static Uri cropUri;
    public static File outputImage;
    /**
     * Every crop writes to this one fixed file, and getUserHead uploads it, so a new crop replaces
     * the previous avatar.
     */
    private String capturePath;  // 裁剪后头像保存路径
    private String username, password;
    private String auth_code;
    private String phone;
    private String zone;
    /**
     * Becomes true only after a crop returns RESULT_OK; the register button refuses to submit
     * while it is false.
     */
    private boolean isFile = false;
    private int regInt = 1;
    private RelativeLayout zhenzhen_xieyi;
    private JSONObject jsonDevice;
    private LoginHelper mLoginHeloper;
    /**
     * Created fresh in register() and reused by every later callback in the request chain, so each
     * callback reaches the same dialog.
     */
    private Dialog proDialog;
    /**
     * Device id read in onCreate; register() sends it as both device_id and imeid in its Device
     * header.
     */
    public String strImei;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_new);
        mContext = this;
        AppManager.getAppManager().addActivity(this);
        // Registration data handed over by the previous screen: auth_code becomes check_code, and
        // phone serves as both mobile and username in every later request.
        auth_code = getIntent().getStringExtra("code");
        phone = getIntent().getStringExtra("phone");
        zone = getIntent().getStringExtra("zone");
        //获取手机唯一标识的imei号
        TelephonyManager tm = (TelephonyManager) this.getSystemService(Context.TELEPHONY_SERVICE);
        strImei = tm.getDeviceId();
        mLoginHeloper = new LoginHelper(this, this);
        initView();
        initPhotoDialog();
        // Set after initView and initPhotoDialog, but before any click can start a crop that
        // writes to this path.
        capturePath = FileUtil.getAppTmpPath() + "/TMP.jpg";
    }

  /**
   * Builds the Device header for the token request. It reads the IMEI from the static
   * SplaActivity.strImei rather than this activity's strImei, so its value depends on what that
   * screen stored.
   */
  private void initJson() {
      try {
          jsonDevice = new JSONObject();
          Log.i("sssd",SplaActivity.strImei+"imei号码");
          jsonDevice.put("device_id", "");
          jsonDevice.put("imeid",SplaActivity.strImei );
          jsonDevice.put("app_id", "YOUR_APP_ID");
          jsonDevice.put("app_key", "");
          jsonDevice.put("app_version", getVersionName(this));
          jsonDevice.put("client_id", "YOUR_APP_ID");
          jsonDevice.put("client_version", "");
          jsonDevice.put("net_id", getLocalIpAddress());
          jsonDevice.put("mac", "");
          jsonDevice.put("app_os", "Android " + android.os.Build.MODEL + " " + Build.VERSION.RELEASE);
      } catch (JSONException e) {
          e.printStackTrace();
      }
  }

    /**
     * Binds the form views and sends all clicks to onClick; the password watcher only restyles the
     * register button.
     */
    private void initView() {
        register_img_head = (ImageView) findViewById(R.id.register_img_head);
        register_nickname = (EditText) findViewById(R.id.register_nickname);
        register_password = (EditText) findViewById(R.id.register_password);

        register_phone = (Button) findViewById(R.id.register_phone);
        register_back = (ImageView) findViewById(R.id.register_back);

        register_password.addTextChangedListener(new EditChangedListener());
        register_img_head.setOnClickListener(this);
        register_back.setOnClickListener(this);
        register_phone.setOnClickListener(this);
        //注册协议部分
        zhenzhen_xieyi = (RelativeLayout) findViewById(R.id.zhenzhen_xieyi);
        zhenzhen_xieyi.setOnClickListener(this);

    }

    /**
     * First step of the chain, reached only from onClick once both fields are filled and an avatar
     * is cropped. It shows the progress dialog, then posts the user JSON with device data in a
     * header.
     */
    private void register() {
        proDialog = new Dialog(this, R.style.peogress_dialog);
        proDialog.setContentView(R.layout.progress_dialog);
        proDialog.show();
        // 取得渠道名称
        String channelName = AnalyticsConfig.getChannel(this);
        String handSetInfo = "Android:" + android.os.Build.MODEL + " " + Build.VERSION.RELEASE;
        Log.i("sssd", channelName + "这是渠道" + getVersionName(this) + getLocalIpAddress() + handSetInfo);
        // Two JSON libraries are in play: the header uses org.json, and the body is a fastjson
        // object that applicationJson serialises.
        JSONObject obj = new JSONObject();
        com.alibaba.fastjson.JSONObject jso = null;
        try {
            obj.put("device_id", strImei);
            obj.put("imeid", strImei);
            obj.put("app_id", "YOUR_APP_ID");
            obj.put("app_key", "YOUR_APP_KEY");
            obj.put("client_id", "YOUR_APP_ID");
            jso = new com.alibaba.fastjson.JSONObject();
            com.alibaba.fastjson.JSONObject user = new com.alibaba.fastjson.JSONObject();
            user.put("mobile", phone);
            user.put("zone", zone);
            user.put("password", password);
            // The login name is the phone number, not the nickname; the nickname goes into the
            // nickname field.
            user.put("username", phone);
            user.put("check_code", auth_code);
            user.put("account_type", "0");
            user.put("status", "0");
            user.put("nickname", username);
            user.put("register_ip", getLocalIpAddress());
            user.put("app_version", getVersionName(this));
            user.put("app_channel", "");
            user.put("app_os", handSetInfo);
            user.put("app_second_channel", channelName);//渠道
            jso.put("user", user);
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        RequestParams requestParams = new RequestParams();
        requestParams.applicationJson(jso);
        // The Device header carries the org.json object as a string.
        requestParams.addHeader("Device", obj.toString());
        HttpRequest.post("https://" + ZzhtConstants.ZZHTWAI + "/zzht/v1/api/users/mobileRegister", requestParams, new StringHttpRequestCallback() {
            @Override
            protected void onSuccess(String s) {
                super.onSuccess(s);
                Log.i("sssd", s.toString() + "---");
                try {
                    JSONObject json = new JSONObject(s);
                    int intCode = json.getInt("ret_code");
                    // 20000 means success and starts the token step with the same phone and
                    // password. 120007 means the number is already registered. Any other code
                    // shows the generic failure toast.
                    if (intCode == 20000) {
                        //注册成功 post请求获取
                        MobclickAgent.onEvent(RegisterNewActivity.this, "reg_success_pg");
                        MySelfInfo.getInstance().setIsreg(true);
                        tlsRegLogin(phone, password);
                    } else if (intCode == 120007) {
                        proDialog.dismiss();
                        //  注册失败  手机号已经被注册  再次注册失败请更换手机号
                        MobclickAgent.onEvent(RegisterNewActivity.this, "eg_fail_pg");
                        Toast.makeText(RegisterNewActivity.this, "该手机号已被注册", Toast.LENGTH_SHORT).show();
                    } else {
                        proDialog.dismiss();
                        Toast.makeText(RegisterNewActivity.this, "注册失败，请重试", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // Network or HTTP failure. The null check guards the dismiss and toast, but the
            // failure analytics event is sent either way.
            @Override
            public void onFailure(int errorCode, String msg) {
                super.onFailure(errorCode, msg);
                Log.i("sssd", errorCode + "---" + msg);
                if (proDialog != null) {
                    proDialog.dismiss();
                    Toast.makeText(RegisterNewActivity.this, "注册失败，请重试", Toast.LENGTH_SHORT).show();
                }
                MobclickAgent.onEvent(RegisterNewActivity.this, "eg_fail_pg");
            }
        });

    }

    // 获取版本号
    public String getVersionName(Context context) {
        return getPackageInfo(context).versionName;
    }

    public int getVersionCode(Context context) {
        return getPackageInfo(context).versionCode;
    }

    /**
     * Looks up this app's own PackageInfo. Any exception is printed and null is returned.
     */
    private PackageInfo getPackageInfo(Context context) {
        PackageInfo pi = null;

        try {
            PackageManager pm = context.getPackageManager();
            pi = pm.getPackageInfo(context.getPackageName(),
                    PackageManager.GET_CONFIGURATIONS);

            return pi;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return pi;
    }

    /**
     * 获取ip地址
     *
     * @return
     */

    private String getLocalIpAddress() {
        // Reads the Wi‑Fi address for register_ip and net_id. Mobile-data addresses are not
        // consulted.
        WifiManager wifiManager = (WifiManager) this.mContext.getSystemService(this.mContext.WIFI_SERVICE);
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        int ipAddress = wifiInfo.getIpAddress();
        String ip = String.format("%d.%d.%d.%d", (ipAddress & 0xff), (ipAddress >> 8 & 0xff), (ipAddress >> 16 & 0xff), (ipAddress >> 24 & 0xff));
        return ip;
    }

    /**
     * Restyles the register button on each password edit: at 6 or more characters it gets the
     * selected background, below that the pale one. For example, 5 characters gives the pale
     * style. The button stays clickable either way.
     */
    class EditChangedListener implements TextWatcher {
        private CharSequence temp;
        private int editStart;
        private int editEnd;


        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
            temp = s;
        }

        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
        }

        public void afterTextChanged(Editable s) {
            // temp was stored in beforeTextChanged, so the check depends on what that CharSequence
            // reports after the edit.
            if (temp.length() >= 6) {
                register_phone.setBackgroundResource(R.drawable.button_select);
            } else if (temp.length() < 6) {
                register_phone.setBackgroundResource(R.drawable.textview_biankuang_fen3);
            }

        }
    }


    @Override
    public void onClick(View v) {
        // One listener serves back, avatar, register and agreement clicks, chosen by view id.
        switch (v.getId()) {
            case R.id.register_back://页面返回
                finish();
                overridePendingTransition(0, R.anim.base_slide_right_out);
                break;
            case R.id.register_img_head://头像
                mPicChsDialog.show();
                break;
            case R.id.register_phone://注册按钮
                MobclickAgent.onEvent(this, "register_btn");
                // getdata refreshes username and password and shows a toast for each empty field.
                // With either field empty, nothing more happens here.
                getdata();
                if (username.equals("") || password.equals("")) {

                } else {
                    // The avatar must exist first, because getUserHead later uploads the cropped
                    // file.
                    if (isFile) {//如果设置了头像
                        register();
                    } else {

                        Toast.makeText(RegisterNewActivity.this, "请选择头像", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            //点击协议
            case R.id.zhenzhen_xieyi:
                Intent intent = new Intent(this, ZZXYActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
                break;
        }
    }

    /**
     * Stores both fields trimmed, so a password of spaces counts as empty and surrounding spaces
     * are never sent.
     */
    private void getdata() {
        username = register_nickname.getText().toString().trim();
        password = register_password.getText().toString().trim();
        if (username.equals("")) {
            Toast.makeText(RegisterNewActivity.this, "请填写昵称", Toast.LENGTH_LONG).show();
        }
        if (password.equals("")) {
            Toast.makeText(RegisterNewActivity.this, "请填写密码", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Builds the avatar picker as a bottom sheet. Each of its three buttons dismisses the dialog
     * after acting.
     */
    private void initPhotoDialog() {
        mPicChsDialog = new Dialog(this, R.style.floag_dialog);
        mPicChsDialog.setContentView(R.layout.pic_choose);
        WindowManager windowManager = getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        Window dlgwin = mPicChsDialog.getWindow();
        WindowManager.LayoutParams lp = dlgwin.getAttributes();
        dlgwin.setGravity(Gravity.BOTTOM);
        // Stretches the dialog to the full display width; the style supplies the rest of the look.
        lp.width = display.getWidth(); //设置宽度
        mPicChsDialog.getWindow().setAttributes(lp);
        TextView camera = (TextView) mPicChsDialog.findViewById(R.id.chos_camera);
        TextView picLib = (TextView) mPicChsDialog.findViewById(R.id.pic_lib);
        TextView cancel = (TextView) mPicChsDialog.findViewById(R.id.btn_cancel);
        camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getPicFrom(CAPTURE_IMAGE_CAMERA);
                mPicChsDialog.dismiss();
            }
        });
        picLib.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getPicFrom(IMAGE_STORE);
                mPicChsDialog.dismiss();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPicChsDialog.dismiss();
            }
        });
    }

    /**
     * Starts the camera or the gallery. Both results return to onActivityResult under the same
     * request code that was passed in.
     */
    private void getPicFrom(int type) {
        switch (type) {
            case CAPTURE_IMAGE_CAMERA: // 照相获取
                // The camera writes its full-size photo into this file Uri, which the capture
                // result then sends to the crop step.
                fileUri = createCoverUri("");

                Intent intent_photo = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                intent_photo.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
                startActivityForResult(intent_photo, CAPTURE_IMAGE_CAMERA);
                break;
            case IMAGE_STORE: // 图库选择
                fileUri = createCoverUri("_select");
                Intent intent_album = new Intent("android.intent.action.GET_CONTENT");
                intent_album.setType("image/*");
                startActivityForResult(intent_album, IMAGE_STORE);
                break;
            default:
                break;
        }
    }

    /**
     * Names the file from the current user id plus the suffix, in the external storage root, and
     * stores it in the static outputImage. Without write permission it only asks for it (request
     * code 2) and returns null. With permission it deletes any old file, creates an empty one and
     * returns its file Uri.
     */
    private Uri createCoverUri(String type) {
        String filename = MySelfInfo.getInstance().getId() + type + ".jpg";
        outputImage = new File(Environment.getExternalStorageDirectory(), filename);
        Uri imageUri = null;
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            //没有权限，申请权限。

            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    2);

        } else {
            try {
                if (outputImage.exists()) {
                    outputImage.delete();
                }
                outputImage.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
            Log.i("sssd", outputImage.getPath().toString() + "这是路径");
            imageUri = Uri.fromFile(outputImage);
        }
        return imageUri;
    }

    /**
     * Opens the system crop activity on the given image. It asks for a 1:1, 100x100 JPEG written
     * to capturePath, and the CROP_CHOOSE result is what marks the avatar as set.
     */
    public void startPhotoZoom(Uri uri) {
        regInt++;
        SxbLog.e("XIAO", "startPhotoZoom->url:" + uri);
        Intent intent = new Intent(("com.android.camera.action.CROP"));
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 100);
        intent.putExtra("outputY", 100);
        // With return-data false, the cropped image is written to the EXTRA_OUTPUT file instead of
        // coming back as a bitmap in the result Intent.
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(capturePath)));
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        startActivityForResult(intent, CROP_CHOOSE);
    }

    /**
     * Cancelled or failed results are ignored, so the avatar stays unset until a crop succeeds.
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case CAPTURE_IMAGE_CAMERA://拍照完成回调
                    // The photo was written to fileUri, so cropping starts from that file.
                    startPhotoZoom(fileUri);
                    break;
                case CROP_CHOOSE:
                    Log.i("sssd", cropUri + "---");
                    // Glide loads the file straight from capturePath to preview the avatar that
                    // will be uploaded.
                    isFile = true;//这个限定用户上传图像后才可以进行注册
                    Glide.with(this).load(capturePath).into(register_img_head);
                    break;
                case IMAGE_STORE://直接提取成功后的回调
                    // The gallery returns a content Uri. UIUtils.getPath turns it into a file
                    // path, and when it gives null no crop starts.
                    String path = UIUtils.getPath(this, data.getData());
                    if (path != null) {
                        Log.i("sssd", "----" + path);
                        File file = new File(path);
                        startPhotoZoom(Uri.fromFile(file));
                    }
                    break;

            }
        }
    }

    /**
     * Second step: an OAuth password grant using the just-registered phone and password. On
     * success it saves the access token in MySelfInfo and looks up the user by the phone field.
     */
    public void tlsRegLogin(String strid, String password) {
        initJson();
        RequestParams rp = new RequestParams();
        rp.addHeader("Device",jsonDevice.toString() );
        // Form fields for the OAuth password grant; the device data goes in the Device header and
        // SplaActivity.URL_DEVICE_INFO is appended as a query string.
        rp.addFormDataPart("grant_type", "password");
        rp.addFormDataPart("client_id", "YOUR_OAUTH_CLIENT_ID");
        rp.addFormDataPart("client_secret", "YOUR_OAUTH_CLIENT_SECRET");
        rp.addFormDataPart("username", strid);
        rp.addFormDataPart("password", password);
        HttpRequest.post("https://" + ZzhtConstants.ZZHTWAI + "/zzht/oauth/token?" + SplaActivity.URL_DEVICE_INFO, rp, new StringHttpRequestCallback() {
            @Override
            protected void onSuccess(String s) {
                super.onSuccess(s);
                try {
                    JSONObject json = new JSONObject(s);
                    // optString gives no exception when access_token is missing, so the chain goes
                    // on with whatever it returns.
                    String token = json.optString("access_token");
                    Log.i("sssd", "登录返回");
                    MySelfInfo.getInstance().setToken(token);
                    hqUserContent(phone);
                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }

            @Override
            public void onFailure(int errorCode, String msg) {
                super.onFailure(errorCode, msg);
                Log.i("sssd", msg + "这是获取token错误返回" + jsonDevice.toString());
                proDialog.dismiss();
                Toast.makeText(RegisterNewActivity.this, "注册失败，请重试", Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * Third step: sends the saved token as a Bearer header to look up the account by login name.
     * Code 20001 passes the user id on to the avatar upload.
     */
    public void hqUserContent(String mobile) {
        RequestParams userRp = new RequestParams();
        userRp.addHeader("Authorization", "Bearer " + MySelfInfo.getInstance().getToken());
        userRp.addFormDataPart("loginName", mobile);
        HttpRequest.post("https://" + ZzhtConstants.ZZHTWAI + "/zzht/v1/api/users/getUserByLoginName?" + SplaActivity.URL_DEVICE_INFO, userRp, new StringHttpRequestCallback() {
            @Override
            protected void onSuccess(String s) {
                super.onSuccess(s);
                Log.i("sssd", s.toString() + "---");
                try {
                    JSONObject json = new JSONObject(s);
                    int code = json.optInt("ret_code");
                    // This endpoint reports success as 20001, not the 20000 used by registration.
                    if (code == 20001) {
                        //返回信息和状态
                        String userJson = json.optString("user");
                        // The user object is read as a string and parsed again, so it works
                        // whether the server sends it nested or as JSON text.
                        JSONObject usJson = new JSONObject(userJson);
                        int userId = usJson.getInt("userId");
                        getUserHead(userId);
                        Log.i("sssd", userId + "-----------userId");
                    } else {
                        proDialog.dismiss();
                        Toast.makeText(RegisterNewActivity.this, "注册失败，请重试", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                super.onFailure(errorCode, msg);
                Log.i("sssd", errorCode + "---" + msg);
                proDialog.dismiss();
                Toast.makeText(RegisterNewActivity.this, "注册失败，请重试", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Fourth step: a multipart upload of the cropped avatar file for the given user id, authorised
     * with the saved token.
     */
    public void getUserHead(int UserId) {
        RequestParams requestParams = new RequestParams();
        requestParams.addHeader("Content-Type", "multipart-form-data");
        requestParams.addHeader("Authorization", "Bearer " + MySelfInfo.getInstance().getToken());
        requestParams.addFormDataPart("userId", UserId);
        Log.i("sssd", outputImage.getPath().toString() + "这是路径");
        requestParams.addFormDataPart("file", new File(capturePath));
        HttpRequest.post("https://" + ZzhtConstants.ZZHTWAI + "/zzht/v1/api/users/icon/upload", requestParams, new StringHttpRequestCallback() {
            @Override
            protected void onSuccess(Headers headers, String s) {
                super.onSuccess(headers, s);
                Log.i("sssd", s + "设置头像成功");
                try {
                    JSONObject json = new JSONObject(s);
                    // This response uses res_code with 200 for success, unlike the ret_code checks
                    // earlier in the chain.
                    int code = json.getInt("res_code");
                    // The returned avatar address is stored for MyFragment before the code is
                    // checked, so it is set even when the upload reports failure.
                    MyFragment.myImgHead = json.optString("datas");
                    if (code == 200) {
                        proDialog.dismiss();
                        // Last step: logs in through LoginHelper, which reports back through the
                        // LoginView callbacks below.
                        mLoginHeloper.tlsLogin(phone, password, "1");
                    } else {
                        proDialog.dismiss();
                        Toast.makeText(RegisterNewActivity.this, "设置头像失败", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                super.onFailure(errorCode, msg);
                proDialog.dismiss();
                Toast.makeText(RegisterNewActivity.this, "设置头像失败", Toast.LENGTH_SHORT).show();
                Log.i("sssd", errorCode + "设置头像失败" + msg);
            }
        });
    }

    /**
     * LoginView error and failure callbacks do nothing, so a failed final login leaves the user on
     * this screen with the dialog already dismissed.
     */
    @Override
    public void LogError(int code) {

    }

    @Override
    public void LoginFail() {

    }

    /**
     * A successful final login is the only path to the main screen.
     */
    @Override
    public void LoginSucc(int code) {
        jumpIntoHomeActivity();
    }

    /**
     * 跳转到主界面
     */
    private void jumpIntoHomeActivity() {
        // Opens MainActivity with logType "log" and finishes this screen, so Back will not return
        // to the registration form.
        Intent intent = new Intent(RegisterNewActivity.this, MainActivity.class);
        intent.putExtra("logType", "log");
        startActivity(intent);
        finish();
    }

}
