/*
 * Shows one article on a screen of its own. createIntent packs the article id into the intent, and
 * onCreate reads it back and loads the matching MRTArticle from the inherited realm. The article
 * then goes to a MainNavigator wired to a MainPresenter, and the home button closes the screen.
 */
package de.raltebex.android.mrt.ui.article;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.MenuItem;

import de.raltebex.android.mrt.R;
import de.raltebex.android.mrt.data.models.MRTArticle;
import de.raltebex.android.mrt.ui.MRTBaseActivity;
import de.raltebex.android.mrt.ui.main.MainContract;
import de.raltebex.android.mrt.ui.main.MainNavigator;
import de.raltebex.android.mrt.ui.main.MainPresenter;

public class MRTArticleActivity extends MRTBaseActivity {

    /**
     * This is the only supported way to start this activity, since onCreate throws when the id
     * extra is missing.
     */
    @NonNull
    public static Intent createIntent(@NonNull final Activity activity, @NonNull final String articleId) {
        final Intent intent = new Intent(activity, MRTArticleActivity.class);
        intent.putExtra(EXTRA_ARTICLE_ID, articleId);
        return intent;
    }

    private static final String EXTRA_ARTICLE_ID = "EXTRA_ARTICLE_ID";

    private MainNavigator mainNavigator;
    private MainContract.Presenter mainPresenter;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_article;
    }

    @Override
    protected void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHomeAsUpEnabled(true);

        final Bundle extras = getIntent().getExtras();
        if (extras != null && extras.containsKey(EXTRA_ARTICLE_ID)) {
            final String articleId = extras.getString(EXTRA_ARTICLE_ID);
            // Looks the article up by its beId field, and findFirst returns the first match.
            final MRTArticle article = realm.where(MRTArticle.class).equalTo("beId", articleId).findFirst();

            mainNavigator = new MainNavigator(this, realm, null, true);
            mainPresenter = new MainPresenter(this);
            // The presenter has to be set on the navigator before goToArticle runs.
            mainNavigator.setPresenter(mainPresenter);

            mainNavigator.goToArticle(article);
        } else {
            throw new IllegalStateException("Activity must be started with createIntent");
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The up arrow closes this screen rather than opening a parent screen.
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
