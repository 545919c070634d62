/*
 * A confirmation dialog whose yes button opens an activity named by a class-name string. The
 * constructor stores the title, the button label and the target name, then fills the layout, and
 * the no button only closes the dialog.
 */
package com.mirerex.zzht.utils.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.lorvitro.zhenzhenhaitao.R;

public class GoInatentDialog extends Dialog{
    private Context mContext;
    private TextView textView;
    private String title, strYes, strNO, strIntent;
    private Button butNo, butYes;
    private Class activity;
    public GoInatentDialog(Context context, int themeResId, String title,
                           String strYes, String strNO, String strIntent) {
        super(context, themeResId);
        this.mContext = context;
        this.title = title;
        this.strYes = strYes;
        this.strNO = strNO;
        this.strIntent = strIntent;
        setContentView(R.layout.gochognzhi);
        initView();
    }

    private void initView() {
        textView = (TextView) findViewById(R.id.go_text_title);
        butNo = (Button) findViewById(R.id.go_but_no);
        butYes = (Button) findViewById(R.id.go_but_yes);
        // Concatenating with "" turns a null label or title into the text "null" instead of
        // throwing.
        butYes.setText(""+strYes);
        textView.setText(""+title);

        butNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        butYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                Intent intent = new Intent();
                // setClassName pairs strIntent with mContext's own package, so strIntent must be a
                // fully qualified activity class declared in that package, or startActivity
                // throws.
                intent.setClassName(mContext, strIntent);
                mContext.startActivity(intent);
            }
        });
    }
}
