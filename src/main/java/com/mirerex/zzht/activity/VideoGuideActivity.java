/*
 * Shows a guide overlay made of an image and a button on top of the video guide layout. Tapping
 * the guide button hides both overlay views and then arms the back button. Pressing back
 * afterwards sets result code 101 and closes the screen.
 */
package com.mirerex.zzht.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.lorvitro.zhenzhenhaitao.R;

public class VideoGuideActivity extends BaseAPPCompatActivity implements View.OnClickListener {

    /**
     * Overlay image, hidden together with the guide button when the guide is dismissed.
     */
    private ImageView ivGuide;
    private Button ibGuide;
    private Button btBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_guide);
        initView();

    }

    private void initView() {
        ivGuide = (ImageView) findViewById(R.id.iv_guide_cart);
        ibGuide = (Button) findViewById(R.id.ib_buy_cart_guide);
        btBack= (Button) findViewById(R.id.ib_back_event);
        // Only the guide button gets a listener here, so the back button's click case is
        // unreachable until the guide case has run.
        ibGuide.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ib_back_event:
                // The result reaches the caller only if it started this activity for a result; it
                // receives code 101 and an Intent with no extras.
                setResult(101,new Intent());
                finish();
                break;
            case  R.id.ib_buy_cart_guide:
                ibGuide.setVisibility(View.GONE);
                ivGuide.setVisibility(View.GONE);
                // the back button only becomes active once the guide has been dismissed
                btBack.setOnClickListener(this);
            break;
            default:
                break;
        }
    }
}
