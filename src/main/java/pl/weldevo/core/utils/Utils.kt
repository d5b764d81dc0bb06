package pl.weldevo.core.utils

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

object Utils {

    private const val PERMISSION_REQUEST_CODE = 1

    @JvmStatic
    fun showLongToast(context: Context, message: String) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show()
    }

    /**
     * Opens the store page of packageName, as the metronome's links do.
     */
    @JvmStatic
    fun openMarketLink(activity: AppCompatActivity, packageName: String) {
        pl.weldevo.guitarstuner.metronome.Utils.openMarketLink(activity, packageName)
    }

    /**
     * True when the permission is granted; otherwise asks for it and answers false, and the
     * activity hears the answer in onRequestPermissionsResult.
     */
    @JvmStatic
    fun checkAndAskAndroidPermission(activity: Activity, permission: String): Boolean {
        if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
            return true
        }
        ActivityCompat.requestPermissions(activity, arrayOf(permission), PERMISSION_REQUEST_CODE)
        return false
    }
}
