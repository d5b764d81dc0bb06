/*
 * Small activity helpers. One opens the store page of a package: it takes one of two link prefixes
 * from string resources, picked by a device check, and appends the package name. Another opens any
 * link with ACTION_VIEW, and a third shows a short toast.
 */
package pl.weldevo.guitarstuner.metronome;

import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import pl.weldevo.legacy.IsSamsung;
import pl.weldevo.pianos.R;

public class Utils {


    public static void openMarketLink(AppCompatActivity activity ,String packageName) {
        openLink(activity,getMarketLink(activity,packageName));
    }

    /**
     * The prefix is expected to end where the package name begins, since the two are simply
     * concatenated.
     */
    private static String getMarketLink(AppCompatActivity activity, String packageName) {
        String marketLinkPattern = IsSamsung.isSamsung() ? activity.getString(R.string.samsung_app_id_link) : activity.getString(R.string.play_app_id_link);
        return marketLinkPattern + packageName;
    }

    public static void showShortToast(AppCompatActivity activity,String message) {
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
    }

    public static void openLink(AppCompatActivity activity,String string) {

        // Any exception from the launch, such as no app handling the link, shows a short toast
        // instead.
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(string)));
        } catch (Exception e) {
            showShortToast(activity,activity.getResources().getString(R.string.msg_browser_not_found));
        }

    }
}
