/*
 * Feedback screen: the submit button checks the trimmed text, hands it to whichever mail app
 * handles a mailto intent, and closes the screen.
 */
package com.zenreria.zdzq.activty;

import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;
import android.widget.Toast;

import com.ggkisrzuda.kmgxdk.sxxalxstyx.R;
import com.zenreria.zdzq.ad.AdActivity;

/**
 * Hands the feedback text to the device's mail app, addressed to feedback_email.
 */
public class FeedbackActivity extends AdActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void init() {
        initTopBar("意见反馈");
        EditText content = findViewById(R.id.content);
        findViewById(R.id.submit).setOnClickListener(v -> {
            // Trimming first means input made only of whitespace counts as empty and gets the
            // prompt instead of an intent.
            String text = content.getText().toString().trim();
            if (text.isEmpty()) {
                Toast.makeText(context, "请输入反馈内容", Toast.LENGTH_SHORT).show();
                return;
            }
            // ACTION_SENDTO with a mailto URI is answered only by apps that handle mailto, and the
            // recipient comes from the feedback_email string resource.
            Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + getString(R.string.feedback_email)));
            intent.putExtra(Intent.EXTRA_SUBJECT, "意见反馈");
            intent.putExtra(Intent.EXTRA_TEXT, text);
            startActivity(intent);
            // finish runs right after the launch, so the typed text is not kept on this screen
            // when the user returns.
            finish();
        });
    }
}
