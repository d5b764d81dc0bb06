/*
 * Configures the shared splash screen base class: it opens MainActivity next, offers no ad-free
 * purchase, does not set up a loader class, and supplies the ad identifiers with multi full-screen
 * mode turned on.
 */
package pl.weldevo.guitarstuner;

import android.content.Intent;

import pl.weldevo.splash.BaseSplashActivity;

public class SplashActivity extends BaseSplashActivity
{

    // CALLBACKI

    @Override
    protected void onInit()
    {
    }

    /**
     * Because no ad-free payment is offered, clickPay is left empty.
     */
    @Override
    public boolean isNoAdsPaymentAvailable()
    {
        return false;
    }

    @Override
    public void clickPay()
    {

    }

    @Override
    public Intent getIntentToLaunch()
    {
        return new Intent(this, MainActivity.class);
    }


    //KONFIGURACJA

    @Override
    public boolean setUpLoaderClass()
    {
        return false;
    }

    /**
     * The app-level ad identifier; the banner and full-screen unit identifiers follow.
     */
    @Override
    public String getAdmobAppID()
    {
        return "ca-app-pub-0000000000000000~0000000000";
    }

    @Override
    public String getBannerId()
    {
        return "ca-app-pub-0000000000000000/0000000000";
    }

    @Override
    public String getFullScreenId()
    {
        return "ca-app-pub-0000000000000000/0000000001";
    }

    @Override
    public boolean isMultiFullScreenApp()
    {
        return true;
    }

}
