package pl.weldevo.core.utils

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory

object BitmapHelper {

    /**
     * Decodes the drawable at the smallest power-of-two sample size that keeps it at least
     * reqWidth x reqHeight, then scales it to exactly that size.
     */
    @JvmStatic
    fun loadAndScaleBitmap(resId: Int, reqWidth: Int, reqHeight: Int, resources: Resources): Bitmap {
        val options = BitmapFactory.Options()
        options.inJustDecodeBounds = true
        BitmapFactory.decodeResource(resources, resId, options)
        var sampleSize = 1
        while (options.outWidth / (sampleSize * 2) >= reqWidth && options.outHeight / (sampleSize * 2) >= reqHeight) {
            sampleSize *= 2
        }
        options.inJustDecodeBounds = false
        options.inSampleSize = sampleSize
        val bitmap = BitmapFactory.decodeResource(resources, resId, options)
        return Bitmap.createScaledBitmap(bitmap, reqWidth, reqHeight, true)
    }
}
