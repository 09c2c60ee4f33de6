/*
 * Network success listener for the main activity, where kind picks the branch. Kind 0 reads a JSON
 * body holding rows of text, advances the activity's sidhaantLine counter, saves it to preferences
 * and shows the first cell in tippaniText. When no row comes back, it resets the counter to 1 and
 * asks the activity to fetch again. Any other kind reads the app version from an APIResponse and
 * stores it as prefVersionCode.
 */
package app.ui;

import app.network.ResponseListener;
import util.AppUtils;

import com.solraren.MainActivity;
import com.solraren.models.APIResponse;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class JsonResponseHandler implements ResponseListener {
    public final MainActivity activity;
    // 0 handles the sidhaant line JSON, any other value the app version response.
    public final int kind;

    public JsonResponseHandler(MainActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object result) {
        switch (kind) {
            case 0: {
                String body = (String) result;
                if (body != null) {
                    String key = "values";

                    try {
                        JSONObject json = new JSONObject(body);
                        boolean hasValues = json.has(key);
                        if (!hasValues) {
                            activity.sidhaantLine = 1;
                            AppUtils.putInt(1, activity, "prefSidhaantLine");
                            activity.fetchSidhaantLine();
                        } else {
                            JSONArray values = json.getJSONArray(key);
                            int line = activity.sidhaantLine;
                            // The counter is advanced before the row count is checked; for example
                            // 4 becomes 5, then 5 is saved and its row shown, while an empty array
                            // overwrites it with 1.
                            ++line;
                            activity.sidhaantLine = line;
                            int count = values.length();
                            if (count > 0) {
                                AppUtils.putInt(activity.sidhaantLine, activity, "prefSidhaantLine");
                                JSONArray row = values.getJSONArray(0);
                                String text = row.getString(0);
                                activity.tippaniText.setText(AppUtils.formatText(text));
                            } else {
                                activity.sidhaantLine = 1;
                                AppUtils.putInt(1, activity, "prefSidhaantLine");
                                activity.fetchSidhaantLine();
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                return;
            }
            default: {
                APIResponse response = (APIResponse) result;
                String appVersion = response.getApp_version();
                if (appVersion != null) {
                    int length = appVersion.length();
                    if (length > 0) {
                        // Integer.parseInt throws NumberFormatException for non-digit text, and
                        // nothing here catches it; a null or empty version skips the save.
                        int versionCode = Integer.parseInt(appVersion);
                        AppUtils.putInt(versionCode, activity, "prefVersionCode");
                    }
                }
                return;
            }
        }
    }
}
