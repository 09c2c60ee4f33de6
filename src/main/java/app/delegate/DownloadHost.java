/*
 * Builds AppCompat-style services on a plain Activity. A Lifecycle object is driven from the
 * activity callbacks, and a FragmentManager is made on first request. registerForActivityResult
 * maps a request code to a callback that parses the answer through its contract. onActivityResult
 * and onRequestPermissionsResult look that code up and fall back to the platform when it is
 * unknown. A launcher exists only after registration, which fixes its code.
 */
package app.delegate;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.util.SparseArray;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BiConsumer;

import contract.PermissionRequestContract;

/**
 * The app's one base activity, in the role of AppCompatActivity: the action bar, up navigation,
 * the fragment manager, the lifecycle and activity results. Subclasses override onCreate.
 */
public class DownloadHost extends Activity implements LifecycleOwner {
    private final Lifecycle lifecycle = new Lifecycle(this);
    /**
     * Codes start at 0x10000 and each registration takes the next one, so no two launchers share a
     * code.
     */
    private final AtomicInteger nextRequestCode = new AtomicInteger(0x10000);
    /**
     * Entries are added per registration and never removed here.
     */
    private final SparseArray<BiConsumer<Integer, Intent>> resultCallbacks = new SparseArray<>();
    private FragmentManager fragmentManager;
    private boolean created;

    public ActionBar getSupportActionBar() {
        return getActionBar();
    }

    /** Up from the action bar; without a parent activity nothing happens and false is returned. */
    public boolean onSupportNavigateUp() {
        // The intent is null when no parent activity is declared for this one.
        Intent upIntent = getParentActivityIntent();
        if (upIntent == null) {
            return false;
        }
        navigateUpTo(upIntent);
        return true;
    }

    @Override
    public boolean onNavigateUp() {
        return onSupportNavigateUp();
    }

    public FragmentManager getSupportFragmentManager() {
        if (fragmentManager == null) {
            // The manager is made on first request; onStart and onBackPressed skip it while it is
            // still null.
            fragmentManager = new FragmentManager(this);
        }
        return fragmentManager;
    }

    @Override
    public Lifecycle getLifecycle() {
        return lifecycle;
    }

    /**
     * The launcher's launch(input) makes the contract's request; its answer, parsed by the
     * contract, reaches the callback. A permission request goes through requestPermissions.
     */
    public <I, O> ActivityResultLauncher<I> registerForActivityResult(final ActivityResultContract<I, O> contract, final ActivityResultCallback<O> callback) {
        // The code is fixed at registration, so every launch of this launcher reuses it.
        final int requestCode = nextRequestCode.getAndIncrement();
        resultCallbacks.put(requestCode, (resultCode, data) -> callback.onActivityResult(contract.parseResult(resultCode, data)));
        return new ActivityResultLauncher<I>() {
            @Override
            public void launch(I input) {
                Intent intent = contract.createIntent(DownloadHost.this, input);
                // A permission contract's intent is never started; its permission list goes to
                // requestPermissions under the same code.
                if (PermissionRequestContract.ACTION_REQUEST_PERMISSIONS.equals(intent.getAction())) {
                    requestPermissions(intent.getStringArrayExtra(PermissionRequestContract.EXTRA_PERMISSIONS), requestCode);
                } else {
                    startActivityForResult(intent, requestCode);
                }
            }
        };
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        BiConsumer<Integer, Intent> result = resultCallbacks.get(requestCode);
        if (result == null) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            return;
        }
        // The permissions and grant results are packed into an Intent, so the contract parses the
        // same shape either way.
        Intent data = new Intent().putExtra(PermissionRequestContract.EXTRA_PERMISSIONS, permissions)
                .putExtra(PermissionRequestContract.EXTRA_PERMISSION_GRANT_RESULTS, grantResults);
        // Permission answers always report RESULT_OK; granted or denied is read from the extras.
        result.accept(RESULT_OK, data);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        BiConsumer<Integer, Intent> result = resultCallbacks.get(requestCode);
        if (result == null) {
            super.onActivityResult(requestCode, resultCode, data);
            return;
        }
        result.accept(resultCode, data);
    }

    /** A back press first pops the fragment back stack; with nothing to pop it leaves. */
    @Override
    public void onBackPressed() {
        if (fragmentManager != null && fragmentManager.popBackStackImmediate()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // ON_CREATE is sent once, on the first onStart, rather than from onCreate.
        if (!created) {
            created = true;
            lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
        }
        if (fragmentManager != null) {
            // Pending fragment transactions run before ON_START is dispatched.
            fragmentManager.executePendingTransactions();
        }
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_START);
    }

    @Override
    protected void onResume() {
        super.onResume();
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
    }

    @Override
    protected void onPause() {
        // Pause, stop and destroy are dispatched before the platform call, the mirror of start and
        // resume, which dispatch after it.
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
        super.onPause();
    }

    @Override
    protected void onStop() {
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
        super.onDestroy();
    }
}
