package de.raltebex.android.mrt.api;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.content.LocalBroadcastManager;

import de.raltebex.android.modules.api.communication.FMApiResult;
import de.raltebex.android.modules.helper.base.FMLoggedFileHelper;
import de.raltebex.android.mrt.api.helper.MRTApiLoaderTask;
import de.raltebex.android.mrt.api.sync.MRTSyncAdapter;
import de.raltebex.android.mrt.manager.MRTManagerLayer;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import timber.log.Timber;

/**
 * Downloads each destination file from the URL at the same index, all in parallel, and skips files
 * that already exist. It returns one result per file, in input order.
 */
public class MRTApiFileDownload extends MRTApiLoaderTask<FMApiResult[]> {

    private List<String> mUrlSuffixes;
    private List<File> mDstFiles;
    private Intent mBroadcastIntent;
    private volatile int mCompleted;

    public MRTApiFileDownload(@NonNull Context context) {
        super(context);
    }

    @Override
    public FMApiResult[] loadInBackground() {
        Timber.i("Task started");

        // an array is used here to later set the respective results in the respective positions and
        // not add them only when a request finishes
        final FMApiResult[] apiResults = new FMApiResult[mDstFiles.size()];
        // Every branch (skip, failure, response) counts down exactly once per file, or await below
        // never returns. With empty lists the count is zero, await returns at once and the array
        // is empty.
        final CountDownLatch doneSignal = new CountDownLatch(mDstFiles.size());

        for (int i = 0, size = mDstFiles.size(); i < size; i++) {
            final File file = mDstFiles.get(i);
            // An existing file counts as DEFAULT_OK with no request, so a stale file is never
            // refreshed.
            if (!file.exists()) {
                String urlString;
                if (mUrlSuffixes.get(i).startsWith("https://")) {
                    // it already is a link
                    urlString = mUrlSuffixes.get(i);
                } else {
                    // Base and suffix are joined with no separator, so a suffix must carry its own
                    // leading path separator.
                    urlString = String.format("%s%s",
                            "https://cdn.example", mUrlSuffixes.get(i));
                }

                Timber.i("Downloading from: %s", urlString);
                final int finalI = i; // local copy for inner/anonymous class
                // The callback runs on a network thread, so the result goes into the slot for its
                // own index.
                super.get(urlString, new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        Timber.e(e, "Could not download from: %s",
                                call.request().url().toString());

                        // TODO: without a proper implementation of checking for modifications and
                        // a strategy to differentiate between files that need and do not need
                        // redownloads this just continues
                        apiResults[finalI] = FMApiResult.DEFAULT_FAILED;

                        // published before the count down, so no update follows the end of the load
                        increaseAndPublishSyncAdapterStatus();

                        doneSignal.countDown();
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        String msg;
                        String urlString = response.request().url().toString();
                        boolean wasSuccessful = true;
                        if (response.isSuccessful()) {
                            wasSuccessful = FMLoggedFileHelper.saveInputStreamToFile(
                                    file, response.body().source());
                            msg = String.format("Download successful: %s.\nSaving body to file was %s",
                                    urlString,
                                    wasSuccessful ? "successful" : "failing");
                            Timber.v(msg);
                        } else {
                            msg = String.format("Could not download from %s because of %d: %s",
                                    urlString, response.code(), response.message());
                            Timber.e(msg);
                        }

                        // A body that could not be saved fails the file, and a partial file is
                        // removed so that the next run downloads it again.
                        if (!wasSuccessful) {
                            response.close();
                            file.delete();
                        }
                        apiResults[finalI] = wasSuccessful ? parseResponse(response) : FMApiResult.DEFAULT_FAILED;

                        increaseAndPublishSyncAdapterStatus();

                        doneSignal.countDown();
                    }
                });
            } else {
                Timber.i("File already exists: %s", file.getPath());
                apiResults[i] = FMApiResult.DEFAULT_OK;
                doneSignal.countDown();

                increaseAndPublishSyncAdapterStatus();
            }
        }

        // the downloads run in parallel, so wait until all of them have finished
        try {
            Timber.d("Waiting for all downloads to complete");
            doneSignal.await();
            Timber.d("All downloads completed");
        } catch (InterruptedException e) {
            Timber.e(e, "Interrupted while waiting on downloads to finish");
        }

        // release the lists early
        mDstFiles = null;
        mUrlSuffixes = null;

        return apiResults;
    }

    /**
     * Sets all required arguments. This has to be called to do any downloads.
     * 
     * @param dstFiles array of all files to download to
     * @param urlSuffixes array of url suffixes which combine with the download base url, or full https links
     * @param broadcastIntent an base intent to broadcast updates while fetching objects
     * @return self
     */
    public MRTApiFileDownload setDataToDownload(@NonNull List<File> dstFiles,
                                                @NonNull List<String> urlSuffixes,
                                                @NonNull Intent broadcastIntent) {

        // Files and URLs are paired by index, so both lists must be the same size.
        if (dstFiles.size() != urlSuffixes.size()) {
            throw new IllegalArgumentException("dstFiles.length != urlSuffixes.length");
        }

        // The lists are kept by reference and set to null after each load, so this must be called
        // again before every run.
        mDstFiles = dstFiles;
        mUrlSuffixes = urlSuffixes;
        mCompleted = 0;
        mBroadcastIntent = broadcastIntent;

        return this;
    }

    /**
     * Runs once per finished file, from the loader thread or from download callbacks, one call at a
     * time. The same intent object gets the new count and is saved as sync adapter state, and a copy
     * of it is broadcast locally. With three files the broadcasts carry 1, 2 and 3.
     */
    private synchronized void increaseAndPublishSyncAdapterStatus() {
        mCompleted++;

        // add the status update to the broadcast intent
        mBroadcastIntent.putExtra(MRTSyncAdapter.EXTRA_OBJECTS_COMPLETED_COUNT, mCompleted);
        // update the sync adapter state as well for the next reconnect
        MRTManagerLayer.getInstance().saveSyncAdapterState(mBroadcastIntent.getExtras());

        // now return to the normal broadcast logic
        LocalBroadcastManager.getInstance(getContext())
                .sendBroadcast(new Intent(mBroadcastIntent));
    }

}
