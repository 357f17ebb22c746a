/*
 * Builds a rating dialog from a RateDialogBuilder whose fields hold the texts, background colour,
 * threshold and listeners. The constructor inflates dialog_rate, reads the texts and colour, and
 * wires every button. The rating bar's change feeds onRated, which either hands off to a listener
 * and closes, or swaps the rating section for the feedback section in the same dialog. The
 * listeners are read through builder again at click time, while the texts and the visibility of
 * the already-rated link are fixed at construction.
 */
package com.talvelor.screen.design.analog.digital.clock.UI;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.funky.silly.smiles.live.wallpapers.dreamapps.R;

/**
 * Asks for a star rating. A rating at or above the threshold goes to the threshold listener, or
 * else the rate listener (opening the store page when none is given); a lower one opens the
 * feedback form, whose submit goes to the feedback listener.
 */
public final class RateDialog extends Dialog {
    public final Context context;
    public final RateDialogBuilder builder;

    public static final class RateDialogBuilder {
        public final Context context;
        public int minSessions = 1;
        /**
         * Ratings are compared with >=, so with the default 4 a four-star rating passes and 3.5
         * does not.
         */
        public float ratingThreshold = 4F;
        /**
         * A colour resource id, resolved through ContextCompat in the constructor, not a colour
         * value.
         */
        public int backgroundColor = R.color.bg_color;
        public String negativeText;
        public String feedbackFormTitle;
        public String feedbackFormHint;
        public String submitText;
        public String cancelText;
        public String playStoreUrl;
        public FeedbackListener feedbackListener;
        public RatingThresholdListener ratingThresholdListener;
        public OnRateClickListener reviewRequestListener;
        public OnAlreadyRatedClickListener ratedListener;
        public OnCancelClickListener cancelListener;

        public RateDialogBuilder(Context context) {
            this.context = context;
        }

        public interface FeedbackListener {
            void onFeedback();
        }

        public interface OnRateClickListener {
            void onClick();
        }

        public interface OnAlreadyRatedClickListener {
            void onClick();
        }

        public interface OnCancelClickListener {
        }

        public interface RatingThresholdListener {
            void onThresholdPassed();
        }
    }

    public RateDialog(Context context, RateDialogBuilder builder) {
        super(context);
        this.context = context;
        this.builder = builder;
        // Fills a missing cancel listener with a NoOpDialogAction tied to this dialog, writing it
        // into the caller's builder.
        if (builder.cancelListener == null) {
            builder.cancelListener = new NoOpDialogAction(this);
        }
        // Must come before setContentView, because Android rejects a window feature request once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_rate);
        findViewById(R.id.llRateRoot).setBackgroundColor(ContextCompat.getColor(context, builder.backgroundColor));
        // Shared by the negative and cancel buttons: both only close the dialog and call no
        // listener.
        View.OnClickListener dismissOnClick = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        };
        TextView negative = (TextView) findViewById(R.id.tvNegative);
        negative.setText(builder.negativeText);
        negative.setOnClickListener(dismissOnClick);
        View alreadyRated = findViewById(R.id.tvAlreadyRated);
        // The already-rated link is shown only when a listener for it was given.
        alreadyRated.setVisibility(builder.ratedListener != null ? View.VISIBLE : View.GONE);
        alreadyRated.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RateDialog.this.builder.ratedListener.onClick();
                dismiss();
            }
        });
        ((TextView) findViewById(R.id.tvFeedbackTitle)).setText(builder.feedbackFormTitle);
        ((EditText) findViewById(R.id.etFeedback)).setHint(builder.feedbackFormHint);
        TextView submit = (TextView) findViewById(R.id.tvSubmit);
        submit.setText(builder.submitText);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Submit closes the dialog whether or not a feedback listener is set.
                if (RateDialog.this.builder.feedbackListener != null) {
                    RateDialog.this.builder.feedbackListener.onFeedback();
                }
                dismiss();
            }
        });
        TextView cancel = (TextView) findViewById(R.id.tvCancel);
        cancel.setText(builder.cancelText);
        cancel.setOnClickListener(dismissOnClick);
        ((RatingBar) findViewById(R.id.ratingBar)).setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                onRated(rating);
            }
        });
    }

    /**
     * Example with threshold 4: a rating of 5 calls ratingThresholdListener if set, else
     * reviewRequestListener, else RateAppAction, and then dismisses. A rating of 2 leaves the
     * dialog open and swaps llRating for llFeedback, where submit or cancel close it.
     */
    public void onRated(float rating) {
        if (rating >= builder.ratingThreshold) {
            if (builder.ratingThresholdListener != null) {
                builder.ratingThresholdListener.onThresholdPassed();
            } else if (builder.reviewRequestListener != null) {
                builder.reviewRequestListener.onClick();
            } else {
                new RateAppAction(this).onClick();
            }
            dismiss();
        } else {
            findViewById(R.id.llRating).setVisibility(View.GONE);
            findViewById(R.id.llFeedback).setVisibility(View.VISIBLE);
        }
    }
}
