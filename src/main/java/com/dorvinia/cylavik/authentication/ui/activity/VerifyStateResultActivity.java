/*
 * Shows the verification result for the state passed to start: 2 shows the success fragment, 1
 * shows the authorizing fragment, and any other value closes the activity without showing
 * anything. A missing extra counts as 2, so success is shown. The fragment is chosen inside a
 * posted runnable and committed allowing state loss.
 */
package com.dorvinia.cylavik.authentication.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.dorvinia.cylavik.authentication.R;
import com.dorvinia.cylavik.authentication.ui.fragment.AuthorizedSuccessFragment;
import com.dorvinia.cylavik.authentication.ui.fragment.AuthorizingFragment;
import com.dorvinia.cylavik.authentication.ui.widgets.Header;
import com.dorvinia.cylavik.lzlogan.Logz;

public class VerifyStateResultActivity extends BaseAuthActivity {

    public static final String TAG = "MyVerifyStateActivity";

    public static final String AUTH_STATE = "state";

    private View fragmentContainer;

    private AuthorizedSuccessFragment successFragment;

    private AuthorizingFragment authorizingFragment;

    /**
     * 2 is the same default that getIntExtra uses in onCreate, so success is shown unless another
     * state is passed.
     */
    private int authState = 2;

    public static void start(Context context, int state) {
        Intent intent = new Intent(context, VerifyStateResultActivity.class);
        intent.putExtra(AUTH_STATE, state);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.authentication_activity_verify_state_result);
        fragmentContainer = findViewById(R.id.make_choice_and_status_fragment);
        successFragment = new AuthorizedSuccessFragment();
        authorizingFragment = new AuthorizingFragment();

        authState = getIntent().getIntExtra(AUTH_STATE, 2);
        Logz.tag(TAG).i("start MyVerifyStateActivity authState: " + authState);
        Header header = findViewById(R.id.header);
        header.setTitle(R.string.authentication_account_identity_bind_status);
        // Posted so the fragment swap runs after onCreate has returned.
        header.post(() -> {
            if (authState == 2) {
                getSupportFragmentManager()
                        .beginTransaction()
                        .replace(fragmentContainer.getId(), successFragment)
                        .commitAllowingStateLoss();
            } else if (authState == 1) {
                getSupportFragmentManager()
                        .beginTransaction()
                        .replace(fragmentContainer.getId(), authorizingFragment)
                        .commitAllowingStateLoss();
            } else {
                // States other than 1 and 2 have no screen, so the activity closes.
                finish();
            }
        });
    }
}
