/*
 * Full-screen activity that lets the user decide what to do with a pending SSL error held in
 * SslErrorRegistry, identified by the long extra 'SafeSslErrorContext'. It opens on an error view
 * with continue, show-certificate and cancel buttons. Show-certificate swaps in a certificate view
 * listing subject, issuer and validity, and confirm or back returns to the error view. Continue
 * calls proceed on the record's handler. Cancel, back from the error view, and any pause all
 * cancel it. Continue and cancel both remove the record and report '1' or '3', and opening the
 * certificate reports '2'.
 */
package com.telbenex.business.sdk.search.webview;

import android.app.Activity;
import android.net.http.SslCertificate;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telbenex.business.sdk.ColorRes;
import com.telbenex.business.sdk.DimenRes;
import com.telbenex.business.sdk.ViewIds;
import com.telbenex.business.sdk.SdkLayoutIds;
import com.telbenex.business.sdk.SdkStringIds;

import java.text.SimpleDateFormat;
import java.util.Date;

public class SSLDialog extends Activity implements View.OnClickListener {

    /**
     * Singleton registry read on every currentError() call, so a record removed elsewhere is seen
     * at once.
     */
    private SslErrorRegistry errorRegistry = SslErrorRegistry.getInstance();

    /**
     * Registry key of the error this dialog decides on; it stays 0 when the intent has no extras.
     */
    private long errorContextId;
    private RelativeLayout contentLayout;
    /**
     * Also set to -1 after destruction; onBackPressed chooses its action from this value.
     */
    private int dialogMode;
    // 0 error_view
    // 1 show_certificate
    private LinearLayout infoLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(SdkLayoutIds.layout_ssl_dialog);
        Bundle data = getIntent().getExtras();
        // Without extras, neither the container nor the error view is set up, and only the base
        // layout is shown.
        if (data != null) {
            errorContextId = data.getLong("SafeSslErrorContext");
            contentLayout = (RelativeLayout)findViewById(ViewIds.layout_ssl_activity);
            showErrorView();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Any pause, including going to the background, counts as a cancel and closes the dialog.
        // After continue or cancel the record is already removed, so currentError() is null here
        // and the handler is not touched a second time.
        if (currentError() != null) {
            currentError().cancelAndReport();
        }
        finish();
    }

    private void showErrorView() {
        dialogMode = 0;
        // Clears whichever view was shown before, so switching back from the certificate view does
        // not stack layouts.
        contentLayout.removeAllViews();
        LayoutInflater layoutInflater = LayoutInflater.from(SSLDialog.this);
        View child = layoutInflater.inflate(SdkLayoutIds.dialog_ssl, contentLayout);
        View continueBtn = child.findViewById(ViewIds.btn_continue);
        continueBtn.setOnClickListener(this);
        View showCertificateBtn = child.findViewById(ViewIds.btn_show_certificate);
        showCertificateBtn.setOnClickListener(this);
        View cancelBtn = child.findViewById(ViewIds.btn_cancel);
        cancelBtn.setOnClickListener(this);
        TextView errorInfoText = (TextView)child.findViewById(ViewIds.error_info);
        errorInfoText.setText(errorMessage());
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == ViewIds.btn_continue) {
            if (currentError() != null) {
                SslErrorRecord error = currentError();
                // The order matters: proceed first, then removal, so the onPause triggered by
                // finish() no longer finds the record and cannot cancel it.
                error.handler.proceed();
                SslErrorRegistry.getInstance().removeError(error.id);
                error.report("1");
            }
            finish();
        } else if (id == ViewIds.btn_show_certificate) {
            if (currentError() != null) {
                currentError().report("2");
            }
            // The certificate view needs the SslError itself; without it only the '2' report is
            // sent and the error view stays.
            if (currentError() != null && currentError().error != null) {
                dialogMode = 1;
                contentLayout.removeAllViews();
                LayoutInflater layoutInflater = LayoutInflater.from(SSLDialog.this);
                View child = layoutInflater.inflate(SdkLayoutIds.dialog_ssl_certificate,
                        contentLayout);
                View confirmBtn = child.findViewById(ViewIds.btn_confirm);
                confirmBtn.setOnClickListener(this);
                TextView certificateText = (TextView)child.findViewById(ViewIds.certificate_info);
                certificateText.setText(errorMessage());

                LinearLayout layoutIssued = (LinearLayout)child.findViewById(ViewIds.layout_issued_to);
                LinearLayout layoutBy = (LinearLayout)child.findViewById(ViewIds.layout_issued_by);
                TextView issuedTo = (TextView)child.findViewById(ViewIds.issued_to);
                TextView issuedBy = (TextView)child.findViewById(ViewIds.issued_by);
                TextView validTo = (TextView)child.findViewById(ViewIds.valid_to);
                // Fake bold makes the three headings bold without needing a bold typeface.
                issuedTo.getPaint().setFakeBoldText(true);
                issuedBy.getPaint().setFakeBoldText(true);
                validTo.getPaint().setFakeBoldText(true);

                SslCertificate.DName toName = currentError().error.getCertificate().getIssuedTo();
                SslCertificate.DName byName = currentError().error.getCertificate().getIssuedBy();

                String toCommonName = "";
                String toOrgName = "";
                String toOrgUName = "";
                String byCommonName = "";
                String byOrgName = "";
                String byOrgUName = "";
                // Null names keep the empty defaults, and every empty field is skipped below, so
                // only filled rows are added.
                if (toName != null) {
                    toCommonName = toName.getCName();
                    toOrgName = toName.getOName();
                    toOrgUName = toName.getUName();
                }
                if (byName != null) {
                    byCommonName = byName.getCName();
                    byOrgName = byName.getOName();
                    byOrgUName = byName.getUName();
                }

                if (!TextUtils.isEmpty(toCommonName)) {
                    layoutIssued.addView(createInfoRow(
                            getString(SdkStringIds.ssl_common_name),
                            toCommonName));
                }

                if (!TextUtils.isEmpty(toOrgName)) {
                    layoutIssued.addView(createInfoRow(getString(SdkStringIds.ssl_organization),
                            toOrgName));
                }

                if (!TextUtils.isEmpty(toOrgUName)) {
                    layoutIssued.addView(createInfoRow(
                            getString(SdkStringIds.ssl_organization_unit),
                            toOrgUName));
                }

                if (!TextUtils.isEmpty(byCommonName)) {
                    layoutBy.addView(createInfoRow(
                            getString(SdkStringIds.ssl_common_name),
                            byCommonName));
                }

                if (!TextUtils.isEmpty(byOrgName)) {
                    layoutBy.addView(createInfoRow(
                            getString(SdkStringIds.ssl_organization),
                            byOrgName));
                }

                if (!TextUtils.isEmpty(byOrgUName)) {
                    layoutBy.addView(createInfoRow(
                            getString(SdkStringIds.ssl_organization_unit),
                            byOrgUName));
                }

                Date afterDate = currentError().error.getCertificate().getValidNotAfterDate();
                Date beforeDate = currentError().error.getCertificate().getValidNotBeforeDate();

                LinearLayout layoutValid = (LinearLayout)child.findViewById(ViewIds.layout_valid);
                // Both validity dates are shown as year-month-day digits, with the not-before date
                // first and the not-after date second.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                layoutValid.addView(createInfoRow(
                        getString(SdkStringIds.certificate_time), sdf
                                .format(beforeDate)));
                layoutValid.addView(createInfoRow(
                        getString(SdkStringIds.valid_until), sdf
                                .format(afterDate)));
            }
        } else if (id == ViewIds.btn_cancel) {
            if (currentError() != null) {
                currentError().cancelAndReport();
            }
            finish();
        } else if (id == ViewIds.btn_confirm) {
            showErrorView();
        }
    }

    /**
     * Maps the primary error code to a message. With no record or no SslError the code is -1, and
     * that code, like any unlisted one, yields an empty message. SSL_NOTYETVALID shares the
     * message used for SSL_INVALID.
     */
    private CharSequence errorMessage() {
        CharSequence msg = "";
        int primaryError = -1;
        if (currentError() != null && currentError().error != null) {
            primaryError = currentError().error.getPrimaryError();
        }
        switch (primaryError) {
            case SslError.SSL_IDMISMATCH:
                msg = getString(SdkStringIds.ssl_idmismatch);
                break;
            case SslError.SSL_EXPIRED:
                msg = getString(SdkStringIds.ssl_expired);
                break;
            case SslError.SSL_UNTRUSTED:
                msg = getString(SdkStringIds.ssl_untrusted);
                break;
            case SslError.SSL_NOTYETVALID:
            case SslError.SSL_INVALID:
                msg = getString(SdkStringIds.ssl_invalid);
                break;
            case SslError.SSL_DATE_INVALID:
                msg = getString(SdkStringIds.ssl_date_invalid);
                break;
            default:
                break;
        }
        return msg;
    }

    /**
     * Builds a vertical pair of key text over value text, with the dialog font colour and a top
     * padding. It returns null for an empty key and turns a null or empty value into ''.
     */
    private LinearLayout createInfoRow(String keyText, String valueText) {

        if (TextUtils.isEmpty(keyText)) {
            return null;
        }
        if (TextUtils.isEmpty(valueText)) {
            valueText = "";
        }
        // infoLayout is overwritten on each call, so it only ever refers to the most recently
        // built row.
        infoLayout = new LinearLayout(this);
        infoLayout.removeAllViews();
        infoLayout.setOrientation(LinearLayout.VERTICAL);
        infoLayout.setPadding(0, getResources()
                .getDimensionPixelSize(DimenRes.issued_padding_top), 0, 0);
        TextView key = null;
        TextView value = null;

        key = new TextView(this);
        key.setText(keyText);
        key.setTextColor(getResources().getColor(ColorRes.dialog_ssl_text_font_color));
        value = new TextView(this);
        value.setText(valueText);
        value.setTextColor(getResources().getColor(ColorRes.dialog_ssl_text_font_color));

        infoLayout.addView(key);
        infoLayout.addView(value);

        return infoLayout;
    }

    /**
     * Looks the id up afresh on each call, so it returns null once continue or cancel has removed
     * the record.
     */
    private SslErrorRecord currentError() {
        SslErrorRegistry errorRegistry = this.errorRegistry;
        long currentErrorId = errorContextId;
        SslErrorRecord record = null;
        if (!errorRegistry.errors.containsKey(currentErrorId)) {
        } else {
            record = errorRegistry.errors.get(currentErrorId);
        }
        return record;
    }

    @Override
    public void onBackPressed() {
        // From the error view, back means cancel; from the certificate view, it only returns to
        // the error view. With mode -1, neither branch runs.
        if (dialogMode == 0) {
            // cancel and finish
            if (currentError() != null) {
                currentError().cancelAndReport();
            }
            finish();
        } else if (dialogMode == 1) {
            // back to error_view
            showErrorView();
        }
    }

    @Override
    protected void onDestroy() {
        // Marks the dialog as gone, so a late back press takes neither branch.
        dialogMode = -1;
        super.onDestroy();
    }
}
