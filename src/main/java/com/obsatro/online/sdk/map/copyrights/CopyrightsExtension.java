package com.obsatro.online.sdk.map.copyrights;

import android.app.AlertDialog;
import android.content.Context;
import android.content.res.Resources;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;
import com.google.common.base.Charsets;
import com.google.common.io.CharStreams;
import com.google.gson.Gson;
import com.obsatro.online.sdk.common.functional.Maybe;
import com.obsatro.online.sdk.common.location.BoundingBox;
import com.obsatro.online.sdk.common.util.Contextable;
import com.obsatro.online.sdk.map.R;
import com.obsatro.online.sdk.map.UiSettings;
import com.obsatro.online.sdk.map.rx.RxContext;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import timber.log.Timber;

public class CopyrightsExtension
    implements Contextable, RxContext {

    public static final int DECIMAL_PRECISION = 2;

    private Context context;

    private TextView copyrightsTextView;

    private UiSettings uiSettings;

    private CopyrightsServiceProvider copyrightsService;

    /**
     * Holds every live request subscription; onResume replaces it after onPause has disposed it.
     */
    private CompositeDisposable compositeDisposables;

    /**
     * Kept so that a new dialog cancels the previous one instead of opening on top of it.
     */
    private AlertDialog lastCopyrightsDialog;

    /**
     * The Constructor.
     * @param uiSettings - ui settings
     * @param copyrightsTextView - view which will serve as a control for copyrights dialog
     * @param apiKey - CopyrightsService API key
     */
    public CopyrightsExtension(UiSettings uiSettings, TextView copyrightsTextView, String apiKey) {
        this.uiSettings = uiSettings;
        this.copyrightsTextView = copyrightsTextView;
        this.context = copyrightsTextView.getContext();
        copyrightsService = new CopyrightsServiceProvider(context, apiKey);
        compositeDisposables = new CompositeDisposable();
    }

    /**
     * Disposing a CompositeDisposable is final: later add() calls dispose the new subscription at
     * once, so requests made after onPause are dropped until onResume gives a new container.
     */
    public void onPause() {
        if (compositeDisposables != null) {
            compositeDisposables.dispose();
        }
    }

    public void onResume() {
        // Only a disposed container is replaced, so calling onResume without an earlier onPause
        // keeps the pending subscriptions alive.
        if (compositeDisposables.isDisposed()) {
            compositeDisposables = new CompositeDisposable();
        }
    }

    /**
     * Method responsible for showing copyrights dialog.
     * @param displayBBox - bounding box with coordinates of the location
     * to show copyrights for
     */
    public void showCopyrights(BoundingBox displayBBox) {
        Timber.v("showCopyrights(displayBBox = " + displayBBox + ")");
        // Rounds to DECIMAL_PRECISION places before the query is built.
        BoundingBox roundedUp = displayBBox.roundUp(DECIMAL_PRECISION);
        BoundingBoxContext copyrightsContext = new BoundingBoxContext(roundedUp);
        // noText is false here; prepare passes it on to the native query.
        CopyrightsQuery query = new CopyrightsQuery(copyrightsContext, false);

        // Because observeOn comes before subscribe, both showDialog and the whole-world fallback
        // run on the main thread, and any error leads to the fallback.
        Disposable disposable = copyrightsService.requestCopyrights(query)
                                                 .subscribeOn(getWorkingScheduler())
                                                 .observeOn(getResultScheduler())
                                                 .subscribe(this::showDialog,
                                                            e -> showWholeWorldCopyrights());

        compositeDisposables.add(disposable);
    }

    /**
     * Method responsible for displaying whole world copyrights.
     */
    void showWholeWorldCopyrights() {
        Timber.v("showWholeWorldCopyrights()");
        try {
            // The catch covers a missing or unreadable resource, a Gson parse error and exceptions
            // thrown while showDialog builds the dialog.
            CopyrightsResponse copyrights = loadWholeWorldCopyrights();
            showDialog(copyrights);
        } catch (Exception e) {
            displayError(e);
        }
    }

    /**
     * Method responsible for displaying an error message.
     * @param e - throwable error
     */
    private void displayError(Throwable e) {
        Timber.e(e, "Error when loading copyrights");
        Snackbar.make(copyrightsTextView, R.string.copy_rights_error_msg, BaseTransientBottomBar.LENGTH_SHORT).show();
    }

    /**
     * Method responsible for building and showing dialog with copyrights.
     * @param copyrightsResponse - copyrights response object
     */
    void showDialog(CopyrightsResponse copyrightsResponse) {
        View dialogView = initCopyrightsDialogView();
        Timber.v("showDialog(copyrights = " + copyrightsResponse + ")");
        String html = new CopyrightsHtmlFormatter().format(copyrightsResponse);
        TextView textView = dialogView.findViewById(R.id.copyrights_dialog_textview);
        // Html.fromHtml turns the formatter's tags into styled text for the dialog body.
        textView.setText(Html.fromHtml(html));

        if (lastCopyrightsDialog != null) {
            lastCopyrightsDialog.cancel();
        }
        String okLabel = getContext().getString(android.R.string.ok);
        // With a null listener, the OK button only dismisses the dialog.
        lastCopyrightsDialog = new AlertDialog.Builder(getDialogContext())
            .setView(dialogView)
            .setPositiveButton(okLabel, null)
            .show();
    }

    /**
     * Method responsible for initializing dialog view.
     * @return copyrights dialog view
     */
    private View initCopyrightsDialogView() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // A null parent with attachToRoot false returns the inflated view unattached, so
        // AlertDialog can take it through setView.
        ViewGroup rootView = null;
        return inflater.inflate(R.layout.copyrights_dialog_layout, rootView, false);
    }
    private Context getDialogContext() {
        return Maybe.ofNullable(uiSettings)
                .flatMap(uiSettingsHolder -> Maybe.ofNullable(
                        uiSettingsHolder.getCopyrightsViewAdapter()))
                .map(CopyrightsViewAdapter::getContext)
                .getOrElse(context);
    }

    /**
     * Method responsible for initializing copyrights caption.
     */
    public void setupCopyrightsCaption() {
        Timber.v("setupCopyrightsCaption()");
        // A failed caption request is only logged, so the text view keeps whatever text it already
        // had.
        Disposable disposable = copyrightsService.requestCaption(new CaptionQuery())
                                                .subscribeOn(getWorkingScheduler())
                                                .observeOn(getResultScheduler())
                                                .subscribe(
                                                    response -> copyrightsTextView
                                                            .setText(response
                                                                    .getCopyrightsCaption()),
                                                    throwable -> Timber
                                                            .w("can't load caption")
                                                );

        compositeDisposables.add(disposable);
    }

    /**
     * Loads the bundled whole world copyrights from raw resources.
     *
     * @return whole world copyrights
     * @throws IOException if the resource cannot be read
     */
    private CopyrightsResponse loadWholeWorldCopyrights() throws IOException {
        Resources resources = getContext().getResources();
        String json;
        // Try-with-resources closes the stream even when reading fails; an IOException goes on to
        // showWholeWorldCopyrights.
        try (InputStream is = resources.openRawResource(R.raw.default_copyrights)) {
            json = CharStreams.toString(new InputStreamReader(is, Charsets.UTF_8));
        }
        Gson converter = new Gson();
        return converter.fromJson(json, CopyrightsResponse.class);
    }

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public Scheduler getWorkingScheduler() {
        // Blocking native requests run here, off the main thread.
        return Schedulers.io();
    }

    @Override
    public Scheduler getResultScheduler() {
        // Results are delivered on the main thread because they change views and show dialogs.
        return AndroidSchedulers.mainThread();
    }
}
