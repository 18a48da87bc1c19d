/*
 * Shows a pre-verification screen built in code: a centred column with an instruction line and a
 * start button. Tapping the button opens FaceVerifyActivity and closes this page.
 */
package com.webank.facelight.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/** The guide page shown before a face verification when the service asks for it: a note and a start button. */
public class FaceGuideActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        TextView note = new TextView(this);
        note.setText("请正对手机，确保光线充足，完成人脸验证");
        root.addView(note);
        Button start = new Button(this);
        start.setText("开始验证");
        start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(FaceGuideActivity.this, FaceVerifyActivity.class));
                // Passing 0 for both animations swaps the pages without a transition. finish()
                // then drops the guide from the back stack, so back from verification does not
                // return here.
                overridePendingTransition(0, 0);
                finish();
            }
        });
        root.addView(start);
        setContentView(root);
    }
}
