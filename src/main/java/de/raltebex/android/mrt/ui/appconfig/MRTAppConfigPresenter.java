/*
 * Gathers build and version details when constructed and puts the app configuration fragment into
 * the given container with those values as arguments. It first looks for a fragment already in the
 * container. If one exists, it only receives this presenter and keeps the arguments it was created
 * with. Otherwise a new fragment is built from the gathered values, given this presenter and added
 * with a replace transaction. attachView and detachView do nothing, so all the work happens in the
 * constructor.
 */
package de.raltebex.android.mrt.ui.appconfig;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentManager;

import de.raltebex.android.mrt.ui.MRTBaseView;

import hu.supercluster.paperwork.Paperwork;

public class MRTAppConfigPresenter implements MRTAppConfigContract.Presenter {
    MRTAppConfigContract.View view;

    public MRTAppConfigPresenter(@NonNull Context context,
                                 @NonNull FragmentManager fragmentManager,
                                 int fragmentLayoutId) {

        // Version code and name are the installed package's, and a debuggable package is a debug
        // build. The build has one flavor. Build time and git details are read from Paperwork by key.
        PackageInfo packageInfo;
        try {
            packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // The lookup uses the app's own package name, so a missing package is treated as an
            // impossible state rather than handled.
            throw new IllegalStateException(e);
        }
        String versionCode = String.valueOf(packageInfo.versionCode);
        String versionName = packageInfo.versionName;
        String buildFlavor = "customer";
        String buildType = (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0 ? "debug" : "release";

        Paperwork paperwork = new Paperwork(context);
        String buildTime = paperwork.get("buildTime");
        String gitSha = paperwork.get("gitSha");
        String gitCommits = paperwork.get("gitCommits");
        String gitBranch = paperwork.get("gitBranch");

        // Finding the fragment by container id lets a recreated screen reuse the fragment that the
        // FragmentManager restored, instead of adding a second one.
        MRTAppConfigFragment fragment = (MRTAppConfigFragment)fragmentManager.findFragmentById(fragmentLayoutId);
        view = fragment;
        if (fragment == null) {
            MRTAppConfigFragment newFragment = MRTAppConfigFragment.newInstance(
                    buildType,
                    buildTime,
                    buildFlavor,
                    versionName,
                    versionCode,
                    gitSha,
                    gitBranch,
                    gitCommits);

            newFragment.setPresenter(this);
            // commit schedules the transaction rather than running it at once, so the new
            // fragment's views are created after the constructor returns.
            fragmentManager.beginTransaction()
                    .replace(fragmentLayoutId, newFragment)
                    .commit();
        }
        else {
            fragment.setPresenter(this);
        }

    }

    @Override
    public void attachView(@NonNull MRTBaseView view) {
        // intentionally empty
    }

    @Override
    public void detachView() {
        // intentionally empty
    }
}
