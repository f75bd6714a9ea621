// Stand-in for the sign-in module's sign-in page (opened by class name): signs in the name typed, with locally made access keys; no account server.
package com.zalnera.module.login.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.zalnera.module.login.Invocation.PPUserAccessManager;

import java.util.UUID;

public class LoginActivity extends Activity {
    private EditText nameInput;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        nameInput = new EditText(this);
        nameInput.setHint("用户名");
        Button signIn = new Button(this);
        signIn.setText("登录");
        signIn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                signIn();
            }
        });
        layout.addView(nameInput);
        layout.addView(signIn);
        setContentView(layout);
    }

    private void signIn() {
        String name = nameInput.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            nameInput.setError("请输入用户名");
            return;
        }
        PPUserAccessManager.signIn(new PPUserAccessManager.User(name, name, null),
                new PPUserAccessManager.Access(UUID.randomUUID().toString(), UUID.randomUUID().toString()));
        setResult(RESULT_OK);
        finish();
    }
}
