/*
 * Singleton app layer that sits above the data-store manager and the database manager. It keeps
 * the per-URL "since" values for syncing in a JSON file in the app's files directory, and it
 * passes sync, pro-version, institution, image-file and language calls to the data-store manager.
 * It builds breadcrumb paths and highlighted search snippets for the UI. It also rewrites article
 * text: it removes zero-width spaces, fills in localized placeholders and turns inline reference
 * markers into labels or colored HTML links, looking each key up in Realm. After that it merges
 * runs of source links and tidies bold markers and list beginnings.
 */
package de.raltebex.android.mrt.manager;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.IntDef;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import de.raltebex.android.modules.helper.base.FMExceptionHelper;
import de.raltebex.android.modules.helper.base.FMFileHelper;
import de.raltebex.android.modules.helper.base.FMNetworkHelper;
import de.raltebex.android.modules.manager.FMDataStoreManager;
import de.raltebex.android.modules.manager.FMDatabaseManager;
import de.raltebex.android.modules.manager.FMManagerLayer;
import de.raltebex.android.mrt.MRTApplication;
import de.raltebex.android.mrt.R;
import de.raltebex.android.mrt.data.models.MRTAnatomyImage;
import de.raltebex.android.mrt.data.models.MRTArticle;
import de.raltebex.android.mrt.data.models.MRTArticleGroup;
import de.raltebex.android.mrt.data.models.MRTImage;
import de.raltebex.android.mrt.data.models.interfaces.MRTDisplayableMenuItem;
import de.raltebex.android.mrt.data.models.interfaces.MRTReferenceableObject;
import de.raltebex.android.mrt.data.models.types.MRTFormattedTextType;
import de.raltebex.android.mrt.helper.MRTSeedHelper;
import de.raltebex.android.mrt.ui.sync.MRTNetworkHelper;

import io.realm.Realm;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class MRTManagerLayer extends FMManagerLayer {
    private static final String DD_PLACEHOLDER = "<!DD!>";
    private static final String MERKE_PLACEHOLDER = "<!MERKE!>";
    private static final String DESIRED_BEGINNING_OF_REFERENCE = "\r\n\r\n/";
    private static final String INCORRECT_BEGINNING_OF_REFERENCE = "\r\n/";
    private static final String ZERO_WIDTH_SPACE = "\u200B";
    private static final String DOUBLE_NEWLINE = "\r\n\r\n";
    private static final String DOUBLE_NEWLINE_STAR = "\r\n\r\n*";
    private static final String NEWLINE = "\r\n";
    private static final String NEWLINE_STAR = "\r\n*";

    /**
     * Created lazily by getInstance with the application context. The constructor also assigns it,
     * so the first instance built becomes the shared one.
     */
    private static MRTManagerLayer INSTANCE;

    /**
     * Both managers are taken from their own singletons when this object is built, and they are
     * used for the rest of its life.
     */
    private MRTDatabaseManager databaseManager = MRTDatabaseManager.getInstance();
    private MRTDataStoreManager dataStoreManager = MRTDataStoreManager.getInstance();
    /**
     * Built on the first call to startSyncOnNetworkConnection and reused by every later call.
     */
    private MRTNetworkHelper mrtNetworkHelper;

    public static MRTManagerLayer getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new MRTManagerLayer(MRTApplication.getContext());
        }
        return INSTANCE;
    }

    private MRTManagerLayer(@NonNull Context context) {
        super(context);
        INSTANCE = this;
    }

    /**
     * Reads the entry for this URL from the since file. It returns null when the key is missing,
     * or when the file can't be read or parsed.
     */
    @Override
    @Nullable
    public String sinceForUrl(@NonNull String url) {
        return sinceValueForKey(url);
    }

    /**
     * The argument order is reversed for the helper, which takes the value first and the key
     * second. It returns false if reading, parsing or writing the file fails.
     */
    @Override
    public boolean saveSinceForUrl(@NonNull String url, @Nullable String since) {
        return saveSinceValueForKey(since, url);
    }

    @Override
    public void removeSinceForAllUrls() {
        // getOrCreateSinceSeedFile creates the file if it is missing, so the check passes unless
        // that creation failed.
        File sinceFile = getOrCreateSinceSeedFile(mContext);
        if (sinceFile.exists()) {
            sinceFile.delete();
            // Recreates the file empty, so later reads see an empty string and start from an empty
            // JSON object.
            getOrCreateSinceSeedFile(mContext);
        }
    }

    @Override
    public void removeSinceForUrl(@NonNull String url) {
    }

    @Override
    protected FMDataStoreManager getDataStoreManager() {
        return dataStoreManager;
    }

    @Override
    protected FMDatabaseManager getDatabaseManager() {
        return databaseManager;
    }

    //sync
    public void saveSyncAdapterState(@Nullable Bundle syncAdapterState) {
        dataStoreManager.saveSyncAdapterState(syncAdapterState);
    }

    @NonNull
    public Bundle getSyncAdapterState() {
        return dataStoreManager.getSyncAdapterState();
    }

    public void saveSyncComplete(boolean syncComplete) {
        dataStoreManager.saveSyncComplete(syncComplete);
    }

    public boolean isSyncComplete() {
        return dataStoreManager.isSyncComplete();
    }

    /**
     * Pro features are on when either the purchased flag or the institute flag is stored as true.
     */
    public boolean isProVersion() {
        boolean isPurchasedProVersion = dataStoreManager.loadIsPurchasedProVersion();
        boolean isInstituteProVersion = dataStoreManager.loadIsInstituteProVersion();
        return isPurchasedProVersion || isInstituteProVersion;
    }

    public void saveIsPurchasedProVersion(boolean isProVersion) {
        dataStoreManager.saveIsPurchasedProVersion(isProVersion);
    }

    public void saveIsInstituteProVersion(boolean isProVersion) {
        dataStoreManager.saveIsInstituteProVersion(isProVersion);
    }

    public void saveIsDebugProVersion(boolean isDebugProVersion) {
        dataStoreManager.saveIsDebugProVersion(isDebugProVersion);
    }

    public void saveInstitutionName(@Nullable String institutionName) {
        dataStoreManager.saveInstitutionName(institutionName);
    }

    @Nullable
    public String loadInstitutionName() {
        return dataStoreManager.loadInstitutionName();
    }

    public void saveInstitutionLicenseKey(@Nullable String licenseKey) {
        dataStoreManager.saveInstitutionLicenseKey(licenseKey);
    }

    @Nullable
    public String loadInstitutionLicenseKey() {
        return dataStoreManager.loadInstitutionLicenseKey();
    }

    /**
     * Builds a breadcrumb by putting each ancestor's title in front of the item's own title, then
     * joins them with " > ".
     */
    public String getPathForDisplayableMenuItem(@NonNull MRTDisplayableMenuItem displayableMenuItem) {
        LinkedList<String> pathTitles = new LinkedList<>();
        pathTitles.add(displayableMenuItem.getTitle());

        MRTArticleGroup parentGroup = displayableMenuItem.getParentGroup();
        // Stops at the group whose parent is null. That root's title is left out. Example: item
        // "X" in "B" in "A" under the root gives "A > B > X". The root itself has no parent.
        while (parentGroup != null && !isArticleGroupRootGroup(parentGroup)) {
            pathTitles.addFirst(parentGroup.getTitle());
            parentGroup = parentGroup.getParentGroup();
        }

        return TextUtils.join(" > ", pathTitles);
    }

    /**
     * A group counts as root only when it exists and has no parent. Null is never root, so the
     * loop above also ends at a null parent.
     */
    private boolean isArticleGroupRootGroup(@Nullable MRTArticleGroup articleGroup) {
        return articleGroup != null && articleGroup.getParentGroup() == null;
    }

    /**
     * Returns a window of about 15 words on each side of the first case-insensitive match of
     * query, with the match colored. Precondition: content must contain query. Otherwise indexOf
     * gives -1 and substring(0, -1) throws.
     */
    public Spannable getSpannableStringForSearchText(@NonNull String query, @NonNull String content, @NonNull Context context) {
        int indexOfQuery = content.toLowerCase().indexOf(query.toLowerCase());
        String contentBeforeQuery = content.substring(0, indexOfQuery);
        String contentAfterQuery = content.substring(indexOfQuery + query.length(), content.length());

        //check if the text directly before / after the query is a space
        boolean shouldAddSpaceBeforeQuery = contentBeforeQuery.length() > 0 && contentBeforeQuery.substring(contentBeforeQuery.length() - 1).equals(" ");
        // These flags are needed because split(" ") drops trailing empty strings, which loses a
        // space at the end of the text before the query. Example: "one two three " splits to three
        // words and joins as "one two three" (13 chars), and the flag adds the 14th char back.
        boolean shouldAddSpaceAfterQuery = contentAfterQuery.length() > 0 && contentAfterQuery.substring(0, 1).equals(" ");

        //add words before and after query, add extra space if necessary
        contentBeforeQuery = getWordsForText(contentBeforeQuery, 15, true, AddSpaceType.BEFORE, shouldAddSpaceBeforeQuery);
        contentAfterQuery = getWordsForText(contentAfterQuery, 15, false, AddSpaceType.AFTER, shouldAddSpaceAfterQuery);

        // The trimmed strings only supply lengths, and the window itself is cut from the original
        // content. Example: "one two three KEY four" with query "key" gives indexOfQuery 14, a
        // before-length of 14 (start 0) and an after-length of 6. The end is min(22, 23) = 22, so
        // the whole text is kept. Math.max and Math.min keep both bounds inside content.
        int indexOfContentBeforeQuery = Math.max(0, indexOfQuery - contentBeforeQuery.length());
        int indexOfContentAfterQuery = Math.min(content.length(), indexOfQuery + query.length() + contentAfterQuery.length());
        content = content.substring(indexOfContentBeforeQuery, indexOfContentAfterQuery);

        // The match is searched again because its offset changed when the window was cut. The
        // window starts at or before the first match, so the first hit inside it is that same
        // match.
        int indexOfSearchString = content.toLowerCase().indexOf(query.toLowerCase());
        Spannable spannableString = new SpannableString(content);
        spannableString.setSpan(
                new ForegroundColorSpan(ContextCompat.getColor(context, R.color.colorAppOrangeDark)),
                indexOfSearchString,  // Start
                indexOfSearchString + query.length(),  // End
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return spannableString;
    }

    //takes up to amountOfWords words from the front or back of text -> then appends or prepends a space if requested
    private String getWordsForText(@NonNull String text, int amountOfWords, boolean fromBack, @AddSpaceType int addSpaceType, boolean shouldAddSpace) {
        // Fewer words than requested means all of them are used. fromBack keeps the last words,
        // which is used for the text before the query, and otherwise the first words are kept.
        String[] separatedWords = text.split(" ");
        if (separatedWords.length < amountOfWords) amountOfWords = separatedWords.length;
        String[] wordsToReturn;
        if (fromBack) {
            wordsToReturn = Arrays.copyOfRange(separatedWords, separatedWords.length - amountOfWords, separatedWords.length);
        } else {
            wordsToReturn = Arrays.copyOfRange(separatedWords, 0, amountOfWords);
        }
        String wordsAsString = TextUtils.join(" ", wordsToReturn);
        // BEFORE adds a space at the end, because the text sits before the query. AFTER adds one
        // at the front.
        if (shouldAddSpace) {
            switch (addSpaceType) {
                case AddSpaceType.BEFORE: wordsAsString = wordsAsString + " ";
                    break;
                case AddSpaceType.AFTER: wordsAsString = " " + wordsAsString;
                    break;
                default:
                    break;
            }
        }
        return wordsAsString;
    }

    //sync
    public boolean isNetworkConnected() {
        return FMNetworkHelper.isNetworkConnected(mContext);
    }

    /**
     * Registers the helper with the given delay. The same helper object is reused when this is
     * called again.
     */
    public void startSyncOnNetworkConnection(int delay) {
        Timber.d("Delaying sync until connection is back");
        if (mrtNetworkHelper == null) {
            mrtNetworkHelper = new MRTNetworkHelper();
        }
        mrtNetworkHelper.register(mContext, delay);
    }

    public File createFileForImage(@NonNull MRTImage image) {
        return dataStoreManager.createFileForImage(image);
    }

    public File createFileForAnatomyImage(@NonNull MRTAnatomyImage anatomyImage) {
        return dataStoreManager.createFileForAnatomyImage(anatomyImage);
    }

    File getDirectoryForImages() {
        return dataStoreManager.getDirectoryForImages();
    }

    @NonNull
    public String deviceLanguage() {
        return dataStoreManager.deviceLanguage();
    }

    public boolean deviceLanguageChanged() {
        return dataStoreManager.deviceLanguageChanged();
    }

    public void resetToSeed() {
        MRTSeedHelper.getInstance(mContext).resetToSeedDatabase();
    }

    public void saveShowedOptimizedDialog(boolean showed) {
        dataStoreManager.saveShowedOptimizedDialog(showed);
    }

    public boolean loadShowedOptimizedDialog() {
        return dataStoreManager.loadShowedOptimizedDialog();
    }

    public void saveProVersionPrice(@NonNull String proVersionPrice) {
        dataStoreManager.saveProVersionPrice(proVersionPrice);
    }

    @Nullable
    public String loadProVersionPrice() {
        return dataStoreManager.loadProVersionPrice();
    }

    /**
     * @deprecated Use {@link #getFormattedTextRegex(String, int, MRTArticle)} instead.
     */
    @Deprecated
    public String getFormattedText(@NonNull String text, int textType, @NonNull MRTArticle article) {
        //remove zero width space
        text = text.replace(ZERO_WIDTH_SPACE, "");
        StringBuilder stringBuilder = new StringBuilder(text);
        // The deprecated parser below only sees references that follow two line breaks, so a
        // single CRLF before a slash is widened first.
        fixBeginningOfReferences(stringBuilder);
        replaceReferencesForTextType(stringBuilder, textType, article);
        replaceLiterals(stringBuilder);
        return stringBuilder.toString();
    }

    /**
     * Order matters here. Placeholders are filled in first. Then each reference type is replaced
     * in turn, and the links it produces are inputs to the merge step. Bold and listing fixes run
     * last, on the final text.
     */
    public String getFormattedTextRegex(@NonNull String text, int textType, @NonNull MRTArticle article) {
        //remove zero width space
        text = text.replace(ZERO_WIDTH_SPACE, "");
        StringBuilder stringBuilder = new StringBuilder(text);
        replaceLiterals(stringBuilder);
        text = stringBuilder.toString();

        text = replaceReferencesForTextType(text, textType, MRTReferenceableObject.ReferenceType.SOURCE, article);
        text = replaceReferencesForTextType(text, textType, MRTReferenceableObject.ReferenceType.ARTICLE, article);
        text = replaceReferencesForTextType(text, textType, MRTReferenceableObject.ReferenceType.ARROW_GROUP, article);
        text = replaceReferencesForTextType(text, textType, MRTReferenceableObject.ReferenceType.ARTICLE_GROUP, article);
        text = replaceReferencesForTextType(text, textType, MRTReferenceableObject.ReferenceType.EXAMPLE_GROUP, article);
        // Runs after all references are replaced, because it matches the anchor markup that the
        // link text type produced.
        text = replaceMultipleSourceReferencesWithOne(text);
        text = fixSpacesInBoldText(text);
        text = fixBeginningOfListings(text);

        return text;
    }

    @NonNull
    private String fixSpacesInBoldText(@NonNull String text) {
        // The greedy ".*" cannot cross a line break, so each match runs from the first "**" to the
        // last "**" on one line.
        Pattern pattern = Pattern.compile("\\*{2}.*\\*{2}", Pattern.CASE_INSENSITIVE);
        Matcher matcher = pattern.matcher(text);
        while (matcher.find()) {
            String foundString = matcher.group();
            if (foundString.length() > 0) {
                // Moves whitespace just inside the markers to the outside. Example: "a** b **c"
                // has the match "** b **". Stripping the front gives "**b **" (difference 1),
                // stripping the back gives "**b**" (difference 1), and the spaces added back give
                // "a **b** c".
                String stringWithoutSpacesAtFront = foundString.replaceAll("^\\*{2}\\s+", "**");
                int spacesAtFrontDifference = foundString.length() - stringWithoutSpacesAtFront.length();

                String stringWithoutSpacesAtBack = stringWithoutSpacesAtFront.replaceAll("\\s+\\*{2}$", "**");
                int spacesAtBackDifference = stringWithoutSpacesAtFront.length() - stringWithoutSpacesAtBack.length();

                StringBuilder stringBuilder = new StringBuilder(stringWithoutSpacesAtBack);
                if (spacesAtFrontDifference > 0) {
                    stringBuilder.insert(0, " ");
                }
                if (spacesAtBackDifference > 0) {
                    stringBuilder.append(" ");
                }

                // String.replace swaps every copy of the matched text, not only this one. The
                // matcher keeps walking the original text.
                text = text.replace(foundString, stringBuilder.toString());
            }
        }
        return text;
    }

    @NonNull
    private String fixBeginningOfListings(@NonNull String text) {
        // Matches a block of consecutive lines that start with "*" and a blank, right after a
        // CRLF. The "+" keeps the whole block as one match, so each block gets at most one extra
        // break.
        String regex = String.format("(?<=%s)(((\\*\\p{Blank}).*(%s?))+)", NEWLINE, NEWLINE);
        Pattern pattern = Pattern.compile(regex, Pattern.CASE_INSENSITIVE);
        Matcher matcher = pattern.matcher(text);
        StringBuilder result = new StringBuilder(text);
        while (matcher.find()) {
            String foundString = matcher.group();
            int beginIndex = matcher.start();
            // A break is added only when the four characters before the block are not already CRLF
            // CRLF. A block that starts within the first four characters is left as is. Example:
            // "Text\r\n* a" becomes "Text\r\n\r\n* a".
            if (foundString.length() > 0 && beginIndex >= DOUBLE_NEWLINE.length() && !Objects.equals(text.substring(beginIndex - DOUBLE_NEWLINE.length(), beginIndex), DOUBLE_NEWLINE)) {
                // Only this match gets the line break, shifted by the ones inserted before it.
                result.insert(beginIndex + result.length() - text.length(), NEWLINE);
            }
        }
        return result.toString();
    }

    /**
     * Both placeholders are replaced by localized strings taken from the application context.
     */
    private void replaceLiterals(@NonNull StringBuilder stringBuilder) {
        replaceLiteral(stringBuilder, MERKE_PLACEHOLDER, MRTApplication.getContext().getString(R.string.article_paragraph_merke_replacement));
        replaceLiteral(stringBuilder, DD_PLACEHOLDER, MRTApplication.getContext().getString(R.string.article_paragraph_dd_replacement));
    }

    /**
     * Each search starts again at index 0. Precondition: newValue must not contain oldValue, or
     * the loop would keep finding its own output.
     */
    private void replaceLiteral(@NonNull StringBuilder stringBuilder, @NonNull String oldValue, @NonNull String newValue) {
        int indexToReplace = stringBuilder.indexOf(oldValue);
        while (indexToReplace != -1) {
            stringBuilder.replace(indexToReplace, indexToReplace + oldValue.length(), newValue);
            indexToReplace = stringBuilder.indexOf(oldValue);
        }
    }

    private void fixBeginningOfReferences(@NonNull StringBuilder stringBuilder) {
        int indexToReplace = stringBuilder.indexOf(INCORRECT_BEGINNING_OF_REFERENCE);
        while (indexToReplace != -1) {
            stringBuilder.replace(indexToReplace, indexToReplace + INCORRECT_BEGINNING_OF_REFERENCE.length(), DESIRED_BEGINNING_OF_REFERENCE);
            // The search resumes after the inserted text because the replacement itself contains
            // "\r\n/", two characters in, and would be found again.
            indexToReplace = stringBuilder.indexOf(INCORRECT_BEGINNING_OF_REFERENCE, indexToReplace + DESIRED_BEGINNING_OF_REFERENCE.length());
        }
    }

    /**
     * Handles inline markers of the form "/<prefix>/key", where the key is letters, digits, "_",
     * "-" or ".". Each match costs one database lookup with its own Realm, which is opened and
     * closed per match.
     */
    private String replaceReferencesForTextType(@NonNull String content, int textType, String prefix, @NonNull MRTArticle article) {
        String regex = String.format("\\/%s\\/([a-z]|[0-9]|_|-|\\.)*", prefix);
        String prefixToReplace = String.format("/%s/", prefix);
        Pattern pattern = Pattern.compile(regex, Pattern.CASE_INSENSITIVE);
        Matcher matcher = pattern.matcher(content);
        while (matcher.find()) {
            String foundString = matcher.group();
            String key = foundString.replace(prefixToReplace, "");
            // A trailing "." is taken as sentence punctuation, not part of the key. For example, a
            // match ending in "heart." gets the key "heart". Only one dot is removed.
            if (key != null && key.length() > 0 && key.substring(key.length() - 1).equals(".")) {
                key = key.substring(0, key.length() - 1);
            }
            String textToReplace = null;
            // The label is read before the Realm is closed below, because Realm objects can't be
            // read once their Realm is closed.
            Realm realm = MRTDatabaseManager.getInstance().getRealm();
            MRTReferenceableObject referencableObject = MRTDatabaseManager.getInstance().getReferenceableObjectForReferenceKey(realm, prefix, key);
            if (referencableObject != null)  {
                switch (textType) {
                    case MRTFormattedTextType.MRT_FORMATTED_TEXT_TYPE_HUMAN:
                        textToReplace = referencableObject.getReferenceLabel();
                        break;
                    case MRTFormattedTextType.MRT_FORMATTED_TEXT_TYPE_LINK:
                        textToReplace = createHrefFromReference(prefix, key, getReferenceLabelForReferenceableObject(referencableObject, article));
                        break;
                    default:
                        FMExceptionHelper.throwException(false, IllegalArgumentException.class, "Unknown text type " + textType);
                        break;
                }
            }
            MRTDatabaseManager.getInstance().closeRealmIfNecessary(realm);
            // An unknown key or an empty label becomes the visible text "NOT FOUND", so the raw
            // marker never stays in the output.
            if (TextUtils.isEmpty(textToReplace)) textToReplace = "NOT FOUND";
            // replaceFirst is used because the matcher walks the original text. Earlier matches
            // are already replaced, so the first remaining one is this match. Both are taken
            // literally, and the "." dropped from the key stays in the text as punctuation.
            content = content.replaceFirst(Pattern.quote(foundString), Matcher.quoteReplacement(textToReplace) + (foundString.endsWith(".") ? "." : ""));
        }
        return content;
    }

    private String replaceMultipleSourceReferencesWithOne(@NonNull String content) {
        // Matches one or more anchors whose href starts with "lit", separated only by blanks. A
        // single such anchor also matches, so it is rebuilt too.
        String regex = String.format("(%s(\\p{Blank})*)+(.*?)(%s)?", "(<a href=\"lit)(.*?)(<\\/a>)", "(<a href=\"lit)(.*?)(<\\/a>)"); //multiple followed by one or less
        Pattern pattern = Pattern.compile(regex, Pattern.CASE_INSENSITIVE);
        Matcher matcher = pattern.matcher(content);

        String regex2 = "(lit:\\/\\/)(.*?)(\")";
        Pattern pattern2 = Pattern.compile(regex2, Pattern.CASE_INSENSITIVE);


        while (matcher.find()) {
            String foundString = matcher.group();

            String newString;
            Matcher matcher2 = pattern2.matcher(foundString);
            StringBuilder key = new StringBuilder();
            while (matcher2.find()) {
                if (key.length() > 0) key.append("/");
                key.append(matcher2.group(2));
            }

            // The rebuilt link has an empty title, because source links show an icon instead. A
            // space follows so it stays apart from the next word.
            newString = createHrefFromReference(MRTReferenceableObject.ReferenceType.SOURCE, key.toString(), "") + " ";
            content = content.replace(foundString, newString);
        }
        return content;
    }

    @Deprecated
    private void replaceReferencesForTextType(@NonNull StringBuilder stringBuilder, int textType, @NonNull MRTArticle article) {
        int referenceBeginIndex = stringBuilder.indexOf(DESIRED_BEGINNING_OF_REFERENCE);
        while (referenceBeginIndex != -1) {
            final int referenceTypeBeginIndex = referenceBeginIndex + DESIRED_BEGINNING_OF_REFERENCE.length();
            //the reference starts at the slash, the preceding line breaks are kept
            final int referenceStartIndex = referenceTypeBeginIndex - 1;
            // Precondition: a second slash must follow the type. Otherwise the index is -1 and
            // substring throws.
            final int referenceTypeEndIndex = stringBuilder.indexOf("/", referenceTypeBeginIndex);

            String referenceType = correctReferenceTypeForReferenceType(stringBuilder.substring(referenceTypeBeginIndex, referenceTypeEndIndex));

            final int referenceKeyBeginIndex = referenceTypeEndIndex + 1;
            int referenceKeyEndIndex = stringBuilder.indexOf(NEWLINE, referenceTypeEndIndex);
            if (referenceKeyEndIndex == -1) referenceKeyEndIndex = stringBuilder.length();
            String referenceKey = stringBuilder.substring(referenceKeyBeginIndex, referenceKeyEndIndex);

            logReferenceData(referenceStartIndex, referenceKeyEndIndex, referenceTypeBeginIndex, referenceTypeEndIndex, referenceType, referenceKeyBeginIndex, referenceKeyEndIndex, referenceKey);

            String textToReplace = null;
            // An unknown type yields null, so no lookup or replacement is done for it.
            if (referenceType != null) {
                Realm realm = MRTDatabaseManager.getInstance().getRealm();
                MRTReferenceableObject referencableObject = getReferenceableObjectForReferenceKey(realm, referenceType, referenceKey);
                if (referencableObject != null) {
                    switch (textType) {
                        case MRTFormattedTextType.MRT_FORMATTED_TEXT_TYPE_HUMAN:
                            textToReplace = referencableObject.getReferenceLabel();
                            break;
                        case MRTFormattedTextType.MRT_FORMATTED_TEXT_TYPE_LINK:
                            textToReplace = createHrefFromReference(referenceType, referenceKey, getReferenceLabelForReferenceableObject(referencableObject, article));
                            break;
                        default:
                            FMExceptionHelper.throwException(false, IllegalArgumentException.class, "Unknown text type " + textType);
                            break;
                    }

                    // Only the part from the slash to the key end is replaced. The two line breaks
                    // before it stay.
                    stringBuilder.replace(referenceStartIndex, referenceKeyEndIndex, textToReplace);
                }
                MRTDatabaseManager.getInstance().closeRealmIfNecessary(realm);
            }

            // After a replacement, the search resumes past the inserted text. When nothing was
            // replaced it resumes at the slash, which is already past this match's start, so the
            // same reference is not found again.
            referenceBeginIndex = stringBuilder.indexOf(DESIRED_BEGINNING_OF_REFERENCE, referenceStartIndex + (textToReplace != null ? textToReplace.length() : 0));
        }
    }

    @Nullable
    private String correctReferenceTypeForReferenceType(@Nullable String referenceType) {
        if (referenceType == null) return null;
        switch (referenceType) {
            case MRTReferenceableObject.ReferenceType.SOURCE:
                return MRTReferenceableObject.ReferenceType.SOURCE;
            case MRTReferenceableObject.ReferenceType.ARTICLE:
                return MRTReferenceableObject.ReferenceType.ARTICLE;
            case MRTReferenceableObject.ReferenceType.ARROW_GROUP:
                return MRTReferenceableObject.ReferenceType.ARROW_GROUP;
            case MRTReferenceableObject.ReferenceType.ARTICLE_GROUP:
                return MRTReferenceableObject.ReferenceType.ARTICLE_GROUP;
            case MRTReferenceableObject.ReferenceType.EXAMPLE_GROUP:
                return MRTReferenceableObject.ReferenceType.EXAMPLE_GROUP;
            default:
                FMExceptionHelper.throwException(false, IllegalArgumentException.class, "Unknown reference type " + referenceType);
                return null;
        }
    }

    private String getReferenceLabelForReferenceableObject(@NonNull MRTReferenceableObject referenceableObject, @NonNull MRTArticle article) {
        return referenceableObject.getReferenceLabel();
    }

    private String createHrefFromReference(String referenceType, @NonNull String referenceKey, @NonNull String referenceTitle) {
        // The mask drops the alpha byte, so the CSS color holds only RGB. Example: 0xFF3366CC
        // gives "3366cc".
        String accentColor = Integer.toHexString(ContextCompat.getColor(MRTApplication.getContext(), R.color.colorAccent) & 0x00ffffff);

        String textDecoration = "none";
        String otherStyles = "";
        String keyToAppend = referenceTitle;
        
        // Source links are underlined in the source font and show a book icon instead of the
        // title. Arrow-group links get the same style but keep the title. All other types keep the
        // title with no underline.
        if(MRTReferenceableObject.ReferenceType.SOURCE.equals(referenceType)){
            textDecoration = "underline";
            otherStyles = "; font-family:sourcefont";
            keyToAppend = "<i class=\"fa fa-book\" aria-hidden=\"true\"></i>";
        }else if(MRTReferenceableObject.ReferenceType.ARROW_GROUP.equals(referenceType)){
            textDecoration = "underline";
            otherStyles = "; font-family:sourcefont";
        }

        // The href has the form "<type>://<key>". The merge step for source links relies on this
        // shape when it reads keys after "://".
        return "<a href=\"" + referenceType + "://" + referenceKey + "\" style=\"color:" + accentColor + "; text-decoration:" + textDecoration + otherStyles + ";\">" + keyToAppend + "</a>";
    }

    /**
     * Debug log only. The reference end and the key end are passed as the same value.
     */
    private void logReferenceData(int referenceBeginIndex, int referenceEndIndex, int referenceTypeBeginIndex, int referenceTypeEndIndex, String referenceType, int referenceKeyBeginIndex, int referenceKeyEndIndex, String referenceKey) {
        Timber.d("referenceStart %d, referenceEnd %d, referenceTypeStart %d, referenceTypeEnd %d, referenceType %s, referenceKeyStart %d, referenceKeyEnd %d, referenceKey %s", referenceBeginIndex, referenceEndIndex, referenceTypeBeginIndex, referenceTypeEndIndex, referenceType, referenceKeyBeginIndex, referenceKeyEndIndex, referenceKey);
    }

    @Nullable
    public MRTReferenceableObject getReferenceableObjectForReferenceKey(@NonNull Realm realm, @NonNull String referenceType, @NonNull String referenceKey) {
        return MRTDatabaseManager.getInstance().getReferenceableObjectForReferenceKey(realm, referenceType, referenceKey);
    }

    /**
     * Read-modify-write of the whole file: it loads every entry, sets one, and rewrites the full
     * JSON.
     */
    private boolean saveSinceValueForKey(@Nullable String sinceValue, @NonNull String key) {
        try {
            JSONObject jsonObject = jsonObjectForSinceFile();
            // With Android's org.json, putting a null value removes the key, so saving a null
            // since value clears that URL.
            jsonObject.put(key, sinceValue);
            return saveJsonObject(jsonObject.toString());
        } catch (IOException e) {
            Timber.e(e, "Error loading asset file");
        } catch (JSONException e) {
            Timber.e(e, "Error creating JsonObject");
        }
        return false;
    }

    @Nullable
    private String sinceValueForKey(@NonNull String key) {
        try {
            JSONObject jsonObject = jsonObjectForSinceFile();
            // The null fallback makes a missing key come back as null rather than an empty string.
            return jsonObject.optString(key, null);
        } catch (IOException e) {
            Timber.e(e, "Error loading asset file");
        } catch (JSONException e) {
            Timber.e(e, "Error creating JsonObject");
        }
        return null;
    }

    /**
     * A new or emptied file gives an empty object. Text that is not valid JSON throws
     * JSONException, which the callers log.
     */
    private JSONObject jsonObjectForSinceFile() throws IOException, JSONException {
        String jsonString = FMFileHelper.loadFileAsString(getOrCreateSinceSeedFile(mContext));
        JSONObject jsonObject;
        if (jsonString.length() > 0) {
            jsonObject = new JSONObject(jsonString);
        } else {
            jsonObject = new JSONObject();
        }
        return jsonObject;
    }

    private boolean saveJsonObject(@NonNull String jsonObject) {
        // FileWriter without the append flag overwrites the file. Try-with-resources closes it
        // even when write fails.
        try (FileWriter fileWriter = new FileWriter(getOrCreateSinceSeedFile(mContext))) {
            fileWriter.write(jsonObject);
            return true;
        } catch (IOException e) {
            Timber.e(e, "Error writing JsonObject to file");
        }
        return false;
    }

    /**
     * Static so it can be used without an instance. createNewFile does nothing if the file exists.
     * A creation error is only logged, and the File is still returned, so later reads may fail and
     * be logged by their callers.
     */
    public static File getOrCreateSinceSeedFile(@NonNull Context context) {
        File file = new File(context.getFilesDir(), "seed_since_urls.txt");

        try {
            file.createNewFile();
        } catch (IOException e) {
            Timber.e(e, "Error creating seed since file");
        }
        return file;
    }

    /**
     * Annotation with source retention only, used to check the addSpaceType argument of
     * getWordsForText at compile time.
     */
    @IntDef({AddSpaceType.BEFORE, AddSpaceType.AFTER})
    @Retention(RetentionPolicy.SOURCE)
    public @interface AddSpaceType {
        int BEFORE = 1;
        int AFTER = 2;
    }
}
