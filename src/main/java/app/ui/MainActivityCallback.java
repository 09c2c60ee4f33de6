/*
 * Response, error and activity-result callback for the main activity, with kind choosing which
 * network response onSuccess expects. Kind 0 takes the festival list and shows the nearest
 * festival on or after today. Kind 2 fills the speaker feed list with asset images, and kind 4
 * filters and sorts the menu and fills the main feed list. Any other kind shows the tithi from an
 * APIResponse as an optional link. onActivityResult answers a denied notification permission with
 * one of two dialogs, and onError reports a failed request with a toast and a log line.
 */
package app.ui;

import adapters.BookAdapter;

import app.delegate.DispatchHolder;
import app.dialog.DialogBuilder;
import app.dispatch.GenericDispatcher;
import app.network.ErrorListener;
import app.network.ErrorResponse;
import app.network.ResponseListener;
import app.support.DialogParams;
import util.AppUtils;

import android.os.Build;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.View;

import androidx.activity.result.ActivityResultCallback;

import com.solraren.MainActivity;
import com.solraren.models.APIResponse;
import com.solraren.models.FeedObject;
import com.solraren.models.FestivalItem;
import com.solraren.models.FestivalResponse;
import com.solraren.models.ItemObject;
import com.solraren.models.ModuleResponse2;
import com.solraren.models.TithiObject;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;

public final class MainActivityCallback implements ResponseListener, ErrorListener, ActivityResultCallback {
    public final MainActivity activity;
    // Selects which response this instance handles in onSuccess.
    public final int kind;

    public MainActivityCallback(MainActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object result) {
        // The default label sits before cases 2 and 4, but Java still sends 2 and 4 to their own
        // labels; default catches 1, 3 and every other value, and ends in return so it never falls
        // into case 2.
        switch (kind) {
            case 0: {
                FestivalResponse response = (FestivalResponse) result;
                ArrayList festivalItems = response.getFestivalItems();
                // A null or empty list leaves every view as it was.
                if (festivalItems != null && festivalItems.size() > 0) {
                    AppUtils.log("getNearestFestival");
                    // One yyyyMMdd formatter parses each item's english_date and later turns dates
                    // back into day strings for the upcoming-day test.
                    DateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.CANADA);
                    Iterator iterator = festivalItems.iterator();
                    while (iterator.hasNext()) {
                        FestivalItem item = (FestivalItem) iterator.next();

                        try {
                            item.setFestivalDate(format.parse(item.getEnglish_date()));
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }

                    // Sorting earliest first makes the loop below stop at the nearest upcoming
                    // festival rather than a later one.
                    Collections.sort(festivalItems, new FestivalDateComparator());
                    Date today = new Date();
                    Iterator dateIterator = festivalItems.iterator();

                    // Fixed-width year, month and day digits sort as text in the same order as the
                    // dates they stand for, so the string compareTo works as a day comparison.
                    while (dateIterator.hasNext()) {
                        FestivalItem item = (FestivalItem) dateIterator.next();
                        // Days are compared as yyyyMMdd text, so an item dated today still counts
                        // as upcoming whatever the time of day.
                        if (format.format(item.getFestivalDate()).compareTo(format.format(today)) >= 0) {
                            activity.festival = item;
                            AppUtils.log("FOUND TITHI");
                            break;
                        }
                    }

                    if (activity.festival != null) {
                        // The display format writes the same date as dd-MM-yyyy for titleText.
                        DateFormat displayFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.CANADA);
                        FestivalItem festival = activity.festival;
                        activity.titleText.setText(displayFormat.format(festival.getFestivalDate()));
                        festival = activity.festival;
                        String festivalName = festival.getFestival_name();
                        SpannableString text = new SpannableString(festivalName);
                        UnderlineSpan span = new UnderlineSpan();
                        int length = text.length();
                        // The underline covers the whole name, from index 0 to its length, with no
                        // span flags.
                        text.setSpan(span, 0, length, 0);
                        activity.festivalText.setText(text);
                    } else {
                        activity.dateText.setVisibility(View.GONE);
                        activity.titleText.setVisibility(View.GONE);
                        activity.festivalText.setVisibility(View.GONE);
                    }
                }
                return;
            }
            default: {
                APIResponse response = (APIResponse) result;
                // A null response changes nothing, not even the visibility of linkText.
                if (response != null) {
                    String status = response.getStatus();
                    // Only the exact status ok can show anything; any other status, a missing
                    // tithi object or an empty tithi falls through to hide linkText.
                    if (status.equals("ok")) {
                        TithiObject tithiObject = response.getTithiObject();
                        if (tithiObject != null) {
                            String festivalName = tithiObject.getFestival_name();
                            String tithi = tithiObject.getTithi();
                            String link = tithiObject.getLink();
                            String text;
                            // With a festival name, the label is the tithi, then " , ", then the
                            // name, so tithi A and festival B give "A , B"; without a name it is
                            // the tithi alone.
                            if (AppUtils.isNotEmpty(festivalName)) {
                                StringBuilder builder = (new StringBuilder()).append(tithi).append(" , ");
                                text = builder.append(festivalName).toString();
                            } else {
                                text = tithi;
                            }

                            boolean hasTithi = AppUtils.isNotEmpty(tithi);
                            // The label is built first but shown only when the tithi itself is
                            // non-empty; a festival name alone is not enough.
                            if (hasTithi) {
                                activity.linkText.setVisibility(View.VISIBLE);
                                // With a link, the label is underlined and the link is stored as
                                // the view's tag; without one, plain text is set and any earlier
                                // tag stays in place.
                                if (AppUtils.isNotEmpty(link)) {
                                    SpannableString spannable = new SpannableString(text);
                                    spannable.setSpan(new UnderlineSpan(), 0, spannable.length(), 0);
                                    activity.linkText.setText(spannable);
                                    activity.linkText.setTag(link);
                                    return;
                                }
                                activity.linkText.setText(text);
                                return;
                            }
                        }
                    }

                    activity.linkText.setVisibility(View.GONE);
                }
                return;
            }
            case 2: {
                ModuleResponse2 response = (ModuleResponse2) result;
                ArrayList feedObjects = response.getFeedObjectArrayList();
                // A null or empty feed leaves festivalRecycler without a new adapter.
                if (feedObjects != null && feedObjects.size() > 0) {
                    Iterator iterator = feedObjects.iterator();
                    while (iterator.hasNext()) {
                        FeedObject feedObject = (FeedObject) iterator.next();
                        // Each feed object gets an asset image by exact post_value match against
                        // three speaker names; any other value keeps the SpeakerOne image set
                        // here.
                        String imagePath = "file:///android_asset/videoPravachan/SpeakerOne.png";
                        boolean matches = feedObject.getPost_value().equals("Speaker One");
                        if (!matches) {
                            matches = feedObject.getPost_value().equals("Speaker Two");
                            if (!matches) {
                                matches = feedObject.getPost_value().equals("Speaker Three");
                                if (matches) {
                                    imagePath = "file:///android_asset/videoPravachan/SpeakerThree.png";
                                }
                            } else {
                                imagePath = "file:///android_asset/videoPravachan/SpeakerTwo.png";
                            }
                        } else {
                            imagePath = "file:///android_asset/videoPravachan/SpeakerOne.png";
                        }

                        feedObject.setImagePath(imagePath);
                    }

                    // The adapter is built only after every image path is set, and a
                    // DispatchHolder bound to this activity becomes its listener.
                    BookAdapter adapter = new BookAdapter(activity, feedObjects, 5);
                    activity.festivalRecycler.setAdapter(adapter);
                    DispatchHolder handler = new DispatchHolder(20, activity);
                    adapter.listener = handler;
                }
                return;
            }
            case 4: {
                APIResponse response = (APIResponse) result;
                ArrayList items = response.getItemObjectArrayList();
                if (items != null && items.size() > 0) {
                    // Each menu item is logged as MENU:title::link::Target:target before
                    // filtering, so inactive items show up in the log too.
                    Iterator iterator = items.iterator();
                    while (iterator.hasNext()) {
                        ItemObject item = (ItemObject) iterator.next();
                        StringBuilder builder = (new StringBuilder()).append("MENU:").append(item.getMenu_title()).append("::")
                            .append(item.getMenu_link()).append("::Target:");
                        String target = item.getTarget();
                        String line = builder.append(target).toString();
                        AppUtils.log(line);
                    }

                    // Removal goes through the iterator because removing from the list inside a
                    // for-each loop would throw ConcurrentModificationException; items whose
                    // active status is 0 are dropped.
                    iterator = items.iterator();
                    while (iterator.hasNext()) {
                        ItemObject item = (ItemObject) iterator.next();
                        int activeStatus = item.getMenu_active_status();
                        if (activeStatus == 0) {
                            iterator.remove();
                        }
                    }

                    // Collections.sort uses ItemObject's own natural ordering, so ItemObject must
                    // implement Comparable.
                    Collections.sort(items);
                    // The extra drive entry is appended after the sort, so it always ends up last
                    // whatever its fields hold.
                    ItemObject driveItem = new ItemObject();
                    driveItem.setId(5151);
                    driveItem.setMenu_title("GDrive Files");
                    driveItem.setMenu_submenu(15);
                    driveItem.setTarget("menu");
                    String imageUrl = "https://assets.example/wp-content/uploads/2020/06/History-Icon.png";
                    driveItem.setMenu_image_url(imageUrl);
                    items.add(driveItem);
                    // The adapter gets the filtered, sorted list plus the drive entry, and a
                    // GenericDispatcher bound to this activity as its listener.
                    BookAdapter adapter = new BookAdapter(activity, items, 0);
                    activity.feedRecycler.setAdapter(adapter);
                    GenericDispatcher handler = new GenericDispatcher(20, activity);
                    adapter.listener = handler;
                }
            }
        }
    }

    @Override
    public final void onActivityResult(Object result) {
        // The result is the Boolean granted flag of the permission request; a granted result does
        // nothing.
        Boolean granted = (Boolean) result;
        boolean condition = granted.booleanValue();
        if (!condition) {
            String permission = null;
            // Notification permission is requested at run time only from API level 33; below that,
            // permission stays null and the dialogs run only if AppUtils.isNotEmpty accepts it.
            int sdkInt = Build.VERSION.SDK_INT;
            if (sdkInt >= 33) {
                permission = "android.permission.POST_NOTIFICATIONS";
            }

            condition = AppUtils.isNotEmpty(permission);
            if (condition) {
                // Right after a denial, shouldShowRequestPermissionRationale is true if the system
                // would still prompt, so an explanation whose Ok asks again is shown; when it is
                // false, the other dialog sends the user to app settings.
                condition = activity.shouldShowRequestPermissionRationale(permission);
                if (condition) {
                    DialogBuilder builder = new DialogBuilder(activity);
                    builder.setTitle("Alert");
                    DialogParams params = (DialogParams) builder.params;
                    params.message = "Notification permission is required, to show notification";
                    // NotificationDialogListener kind 0 relaunches the permission request from the
                    // Ok button; Cancel only dismisses.
                    NotificationDialogListener okListener = new NotificationDialogListener(activity, 0);
                    String okText = "Ok";
                    params.positiveText = okText;
                    params.positiveListener = okListener;
                    DismissDialogListener cancelListener = new DismissDialogListener(0);
                    String cancelText = "Cancel";
                    params.negativeText = cancelText;
                    params.negativeListener = cancelListener;
                    builder.create().show();
                } else {
                    DialogBuilder builder = new DialogBuilder(activity);
                    String title = "Notification Permission";
                    builder.setTitle(title);
                    DialogParams params = (DialogParams) builder.params;
                    String message = "Notification permission is required, Please allow notification permission from setting";
                    params.message = message;
                    String buttonText = "Ok";
                    // Kind 1 opens this app's system settings page, where the permission can be
                    // turned on by hand.
                    NotificationDialogListener settingsListener = new NotificationDialogListener(activity, 1);
                    params.positiveText = buttonText;
                    params.positiveListener = settingsListener;
                    buttonText = "Cancel";
                    DismissDialogListener cancelListener = new DismissDialogListener(1);
                    params.negativeText = buttonText;
                    params.negativeListener = cancelListener;
                    builder.create().show();
                }
            }
        }
    }

    @Override
    public final void onError(ErrorResponse error) {
        String message;
        // A null error is reported with a fixed no-response message in place of its own.
        if(error != null) {
            message = error.getMessage();
        } else {
            message = "No Response from server";
        }

        AppUtils.showToast(activity, message);
        // The same message is shown as a toast and logged with a fixed prefix; a stack trace is
        // printed only when an error object exists.
        StringBuilder builder = (new StringBuilder()).append("I am the Error HERE: ");
        String errorMessage = message;
        builder.append(errorMessage);
        message = builder.toString();
        AppUtils.log(message);
        if (error != null) {
            error.printStackTrace();
        }
    }
}
