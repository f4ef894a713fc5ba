/*
 * Lets the user edit and save text style settings for four text groups: title, sub-title, body and
 * read-source, each with font size, line height, font colour and letter spacing. onCreate picks
 * one of four size presets from the "from" argument and loads that preset's saved JSON from
 * SdkPreferences. If nothing is saved yet, it fills in hard-coded defaults and saves them at once.
 * onCreateView binds sixteen edit boxes and fills them from the loaded strings. submitStyle reads
 * the boxes back, checks that none is empty, saves the JSON under the same preset key and returns
 * it as the activity result.
 */
package com.cmcm.onews.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.cmcm.onews.sdk.LayoutIds;
import com.cmcm.onews.sdk.NewsLog;
import com.cmcm.onews.sdk.ViewIds;
import com.cmcm.onews.util.SdkPreferences;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The sixteen EditText fields and the sixteen String fields pair up one to one by name. The
 * Strings carry values between onCreate, onCreateView and submitStyle, and the edits only show and
 * collect them.
 */
public class NewsDetailStyleFragment extends NewsBaseFragment {
    /**
     * Holds the saved JSON for the chosen preset, read in onCreate. It stays null when styleType
     * is not 1 to 4, because no switch case assigns it then.
     */
    private String styleJson;
    /**
     * Preset selector taken from the "from" argument: 1 small, 2 normal, 3 large, 4 x-large, going
     * by the preference keys each value picks. It is 0 when the argument is missing, and 0 matches
     * no case anywhere.
     */
    int styleType;
    /**
     * The edit boxes are bound only in onCreateView, so submitStyle must not run before the view
     * exists or these references are null.
     */
    EditText titleFontSizeEdit;
    EditText titleLineHeightEdit;
    EditText titleFontColorEdit;
    EditText titleLetterSpacingEdit;
    EditText subTitleFontSizeEdit;
    EditText subTitleLineHeightEdit;
    EditText subTitleFontColorEdit;
    EditText subTitleLetterSpacingEdit;
    EditText bodyFontSizeEdit;
    EditText bodyLineHeightEdit;
    EditText bodyFontColorEdit;
    EditText bodyLetterSpacingEdit;
    EditText readSourceFontSizeEdit;
    EditText readSourceLineHeightEdit;
    EditText readSourceFontColorEdit;
    EditText readSourceLetterSpacingEdit;
    /**
     * Set in onCreate from saved JSON or from presets, used to prefill the edits, then overwritten
     * by submitStyle with whatever was typed. Every value is kept as a string, including numbers
     * and colours.
     */
    String titleFontSize;
    String titleLineHeight;
    String titleFontColor;
    String titleLetterSpacing;
    String subTitleFontSize;
    String subTitleLineHeight;
    String subTitleFontColor;
    String subTitleLetterSpacing;
    String bodyFontSize;
    String bodyLineHeight;
    String bodyFontColor;
    String bodyLetterSpacing;
    String readSourceFontSize;
    String readSourceLineHeight;
    String readSourceFontColor;
    String readSourceLetterSpacing;
    /**
     * Its click handler is built with this fragment in onCreateView.
     */
    private Button submitButton;

    // Reads the edited values; if all are filled in, stores them and returns them to the activity.
    static void submitStyle(NewsDetailStyleFragment fragment) {
        // All sixteen values are copied into the fields before any check. A failed check therefore
        // still leaves the fields holding the typed text, empty entries included.
        fragment.titleFontSize = fragment.titleFontSizeEdit.getText().toString();
        fragment.titleLineHeight = fragment.titleLineHeightEdit.getText().toString();
        fragment.titleFontColor = fragment.titleFontColorEdit.getText().toString();
        fragment.titleLetterSpacing = fragment.titleLetterSpacingEdit.getText().toString();
        fragment.subTitleFontSize = fragment.subTitleFontSizeEdit.getText().toString();
        fragment.subTitleLineHeight = fragment.subTitleLineHeightEdit.getText().toString();
        fragment.subTitleFontColor = fragment.subTitleFontColorEdit.getText().toString();
        fragment.subTitleLetterSpacing = fragment.subTitleLetterSpacingEdit.getText().toString();
        fragment.bodyFontSize = fragment.bodyFontSizeEdit.getText().toString();
        fragment.bodyLineHeight = fragment.bodyLineHeightEdit.getText().toString();
        fragment.bodyFontColor = fragment.bodyFontColorEdit.getText().toString();
        fragment.bodyLetterSpacing = fragment.bodyLetterSpacingEdit.getText().toString();
        fragment.readSourceFontSize = fragment.readSourceFontSizeEdit.getText().toString();
        fragment.readSourceLineHeight = fragment.readSourceLineHeightEdit.getText().toString();
        fragment.readSourceFontColor = fragment.readSourceFontColorEdit.getText().toString();
        fragment.readSourceLetterSpacing = fragment.readSourceLetterSpacingEdit.getText().toString();
        // Each of the sixteen values must be non-empty. There is no trimming or format check, so a
        // single space or a non-numeric size passes and is saved exactly as typed.
        if (!TextUtils.isEmpty(fragment.titleFontSize) && !TextUtils.isEmpty(fragment.titleLineHeight)
                && !TextUtils.isEmpty(fragment.titleFontColor) && !TextUtils.isEmpty(fragment.titleLetterSpacing)
                && !TextUtils.isEmpty(fragment.subTitleFontSize) && !TextUtils.isEmpty(fragment.subTitleLineHeight)
                && !TextUtils.isEmpty(fragment.subTitleFontColor) && !TextUtils.isEmpty(fragment.subTitleLetterSpacing)
                && !TextUtils.isEmpty(fragment.bodyFontSize) && !TextUtils.isEmpty(fragment.bodyLineHeight)
                && !TextUtils.isEmpty(fragment.bodyFontColor) && !TextUtils.isEmpty(fragment.bodyLetterSpacing)
                && !TextUtils.isEmpty(fragment.readSourceFontSize) && !TextUtils.isEmpty(fragment.readSourceLineHeight)
                && !TextUtils.isEmpty(fragment.readSourceFontColor) && !TextUtils.isEmpty(fragment.readSourceLetterSpacing)) {
            // Each group gets its own try block. If one fails, the stack trace is logged and the
            // other groups are still built. The keys must match those onCreate reads back with
            // getString.
            JSONObject titleJson = null;
            try {
                titleJson = new JSONObject();
                titleJson.put("font_size", fragment.titleFontSize);
                titleJson.put("line_height", fragment.titleLineHeight);
                titleJson.put("font_color", fragment.titleFontColor);
                titleJson.put("letter_spacing", fragment.titleLetterSpacing);
            } catch (Exception e) {
                e.printStackTrace();
            }
            JSONObject subTitleJson = null;
            try {
                subTitleJson = new JSONObject();
                subTitleJson.put("font_size", fragment.subTitleFontSize);
                subTitleJson.put("line_height", fragment.subTitleLineHeight);
                subTitleJson.put("font_color", fragment.subTitleFontColor);
                subTitleJson.put("letter_spacing", fragment.subTitleLetterSpacing);
            } catch (Exception e) {
                e.printStackTrace();
            }
            JSONObject bodyJson = null;
            try {
                bodyJson = new JSONObject();
                bodyJson.put("font_size", fragment.bodyFontSize);
                bodyJson.put("line_height", fragment.bodyLineHeight);
                bodyJson.put("font_color", fragment.bodyFontColor);
                bodyJson.put("letter_spacing", fragment.bodyLetterSpacing);
            } catch (Exception e) {
                e.printStackTrace();
            }
            JSONObject readSourceJson = null;
            try {
                readSourceJson = new JSONObject();
                readSourceJson.put("font_size", fragment.readSourceFontSize);
                readSourceJson.put("line_height", fragment.readSourceLineHeight);
                readSourceJson.put("font_color", fragment.readSourceFontColor);
                readSourceJson.put("letter_spacing", fragment.readSourceLetterSpacing);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The array order is title, sub-title, body, read-source. onCreate maps position i to
            // a group through i + 1, so reordering these puts the saved values into the wrong
            // groups.
            JSONArray jsonMain = new JSONArray();
            jsonMain.put(titleJson);
            jsonMain.put(subTitleJson);
            jsonMain.put(bodyJson);
            jsonMain.put(readSourceJson);

            // The saved and returned shape is {"data":[group, group, group, group]}. For example,
            // the small title group becomes
            // {"font_size":"22","line_height":"29","font_color":"2F2F2F","letter_spacing":"-0.1"}.
            JSONObject root = new JSONObject();

            try {
                root.put("data", jsonMain);
                String string = root.toString();
                // Uses the same preset-to-key mapping as onCreate, so the next open of this preset
                // reads back what is saved here. With a styleType outside 1 to 4 nothing is saved,
                // but the result is still returned below.
                switch (fragment.styleType) {
                    case 1:
                        NewsLog.log("samll data==" + string);
                        SdkPreferences.getInstance(fragment.getActivity()).putString("news_style_small_debug", string);
                        break;
                    case 2:
                        NewsLog.log("normal data==" + string);
                        SdkPreferences.getInstance(fragment.getActivity()).putString("news_style_normal_debug", string);
                        break;
                    case 3:
                        NewsLog.log("large data==" + string);
                        SdkPreferences.getInstance(fragment.getActivity()).putString("news_style_large_debug", string);
                        break;
                    case 4:
                        NewsLog.log("x-large data==" + string);
                        SdkPreferences.getInstance(fragment.getActivity()).putString("news_style_x_large_debug", string);
                        break;
                }
                // Result code 1 carries the same JSON string under the extra "data". finish then
                // closes the host activity, so the caller receives the result.
                Intent intent = new Intent();
                intent.putExtra("data", string);
                fragment.getActivity().setResult(1, intent);
                fragment.getActivity().finish();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // With any empty value, the user gets a long toast and the screen stays open for
            // correction. Nothing is saved or returned.
            Toast.makeText(fragment.getActivity(), "\u6709\u7a7a\u7684\u5b57\u6bb5 \u6ca1\u6709\u586b\u5199\uff01", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated without attaching to container, because the fragment's returned
        // view is attached by the framework.
        View view = inflater.inflate(LayoutIds.onews__fragment_detail_style_debug, container, false);
        // Each ViewIds entry must point to an EditText in this layout, or the cast throws
        // ClassCastException.
        titleFontSizeEdit = (EditText) view.findViewById(ViewIds.edit_font_size_title);
        titleLineHeightEdit = (EditText) view.findViewById(ViewIds.edit_line_height_title);
        titleFontColorEdit = (EditText) view.findViewById(ViewIds.edit_font_color_title);
        titleLetterSpacingEdit = (EditText) view.findViewById(ViewIds.edit_letter_spacing_title);

        subTitleFontSizeEdit = (EditText) view.findViewById(ViewIds.edit_font_size_sub_title);
        subTitleLineHeightEdit = (EditText) view.findViewById(ViewIds.edit_line_height_sub_title);
        subTitleFontColorEdit = (EditText) view.findViewById(ViewIds.edit_font_color_sub_title);
        subTitleLetterSpacingEdit = (EditText) view.findViewById(ViewIds.edit_letter_spacing_sub_title);

        bodyFontSizeEdit = (EditText) view.findViewById(ViewIds.edit_font_size_body);
        bodyLineHeightEdit = (EditText) view.findViewById(ViewIds.edit_line_height_body);
        bodyFontColorEdit = (EditText) view.findViewById(ViewIds.edit_font_color_body);
        bodyLetterSpacingEdit = (EditText) view.findViewById(ViewIds.edit_letter_spacing_body);

        readSourceFontSizeEdit = (EditText) view.findViewById(ViewIds.edit_font_size_read_source);
        readSourceLineHeightEdit = (EditText) view.findViewById(ViewIds.edit_line_height_read_source);
        readSourceFontColorEdit = (EditText) view.findViewById(ViewIds.edit_font_color_read_source);
        readSourceLetterSpacingEdit = (EditText) view.findViewById(ViewIds.edit_letter_spacing_read_source);

        // The submit button is looked up in the same inflated view as the edits.
        submitButton = (Button) view.findViewById(ViewIds.btn_submit);
        // The listener receives this fragment, which gives it access to the package-visible fields
        // that submitStyle reads.
        submitButton.setOnClickListener(new NewsDetailClickListener(this));

        // Prefill relies on onCreate having already run, which the fragment lifecycle guarantees
        // before onCreateView. Any field onCreate left unset, for example with styleType 0, leaves
        // its box empty.
        titleFontSizeEdit.setText(titleFontSize);
        titleLineHeightEdit.setText(titleLineHeight);
        titleFontColorEdit.setText(titleFontColor);
        titleLetterSpacingEdit.setText(titleLetterSpacing);
        subTitleFontSizeEdit.setText(subTitleFontSize);
        subTitleLineHeightEdit.setText(subTitleLineHeight);
        subTitleFontColorEdit.setText(subTitleFontColor);
        subTitleLetterSpacingEdit.setText(subTitleLetterSpacing);
        bodyFontSizeEdit.setText(bodyFontSize);
        bodyLineHeightEdit.setText(bodyLineHeight);
        bodyFontColorEdit.setText(bodyFontColor);
        bodyLetterSpacingEdit.setText(bodyLetterSpacing);
        readSourceFontSizeEdit.setText(readSourceFontSize);
        readSourceLineHeightEdit.setText(readSourceLineHeight);
        readSourceFontColorEdit.setText(readSourceFontColor);
        readSourceLetterSpacingEdit.setText(readSourceLetterSpacing);
        return view;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        // The superclass onCreate runs first, before any arguments or preferences are read.
        super.onCreate(bundle);
        // Bundle.getInt returns 0 when "from" is absent, so a fragment without arguments keeps
        // styleType at 0.
        Bundle arguments = getArguments();
        if (arguments != null) {
            styleType = arguments.getInt("from");
        }
        // Picks the saved JSON for the preset. An empty string comes back when nothing has been
        // saved under that key yet, and that sends control to the defaults branch below.
        switch (styleType) {
            case 1:
                styleJson = SdkPreferences.getInstance(getActivity()).getString("news_style_small_debug", "");
                break;
            case 2:
                styleJson = SdkPreferences.getInstance(getActivity()).getString("news_style_normal_debug", "");
                break;
            case 3:
                styleJson = SdkPreferences.getInstance(getActivity()).getString("news_style_large_debug", "");
                break;
            case 4:
                styleJson = SdkPreferences.getInstance(getActivity()).getString("news_style_x_large_debug", "");
                break;
        }

        // TextUtils.isEmpty treats both null and "" as empty. An unknown styleType and a first run
        // both fall through to the defaults branch.
        if (!TextUtils.isEmpty(styleJson)) {
            try {
                // Expects the shape written by submitStyle or the defaults branch: a "data" array
                // of objects, each holding four string entries.
                JSONObject root = new JSONObject(styleJson);
                JSONArray groups = root.getJSONArray("data");
                // Only the first four entries are used, and any extra entries match no case. With
                // fewer than four entries, the later groups keep their null fields.
                for (int i = 0; i < groups.length(); i++) {
                    JSONObject temp = groups.getJSONObject(i);
                    // Position 0 is title, 1 is sub-title, 2 is body and 3 is read-source. This
                    // mirrors the order in which the arrays are built when saving.
                    switch (i + 1) {
                        case 1:
                            titleFontSize = temp.getString("font_size");
                            titleLineHeight = temp.getString("line_height");
                            titleFontColor = temp.getString("font_color");
                            titleLetterSpacing = temp.getString("letter_spacing");
                            break;
                        case 2:
                            subTitleFontSize = temp.getString("font_size");
                            subTitleLineHeight = temp.getString("line_height");
                            subTitleFontColor = temp.getString("font_color");
                            subTitleLetterSpacing = temp.getString("letter_spacing");
                            break;
                        case 3:
                            bodyFontSize = temp.getString("font_size");
                            bodyLineHeight = temp.getString("line_height");
                            bodyFontColor = temp.getString("font_color");
                            bodyLetterSpacing = temp.getString("letter_spacing");
                            break;
                        case 4:
                            readSourceFontSize = temp.getString("font_size");
                            readSourceLineHeight = temp.getString("line_height");
                            readSourceFontColor = temp.getString("font_color");
                            readSourceLetterSpacing = temp.getString("letter_spacing");
                            break;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // First-run path: each group's hard-coded preset values go both into a JSON object and
            // into the String fields, so the edits show them right away.
            JSONObject titleJson = null;
            try {
                titleJson = new JSONObject();

                // Each case sets the title values for one preset size. Sizes grow from 22 to 34,
                // and a case number outside 1 to 4 leaves the object empty and the fields null.
                switch (styleType) {
                    case 1:
                        titleJson.put("font_size", "22");
                        titleJson.put("line_height", "29");
                        // Colours are written as six hex digits without a leading '#', and the
                        // title colour is the same for every preset.
                        titleJson.put("font_color", "2F2F2F");
                        titleJson.put("letter_spacing", "-0.1");
                        titleFontSize = "22";
                        titleLineHeight = "29";
                        titleFontColor = "2F2F2F";
                        titleLetterSpacing = "-0.1";
                        break;
                    case 2:
                        titleJson.put("font_size", "25");
                        titleJson.put("line_height", "32");
                        titleJson.put("font_color", "2F2F2F");
                        titleJson.put("letter_spacing", "-0.2");
                        titleFontSize = "25";
                        titleLineHeight = "32";
                        titleFontColor = "2F2F2F";
                        titleLetterSpacing = "-0.2";
                        break;
                    case 3:
                        titleJson.put("font_size", "27");
                        titleJson.put("line_height", "35");
                        titleJson.put("font_color", "2F2F2F");
                        titleJson.put("letter_spacing", "-0.3");
                        titleFontSize = "27";
                        titleLineHeight = "35";
                        titleFontColor = "2F2F2F";
                        titleLetterSpacing = "-0.3";
                        break;
                    case 4:
                        titleJson.put("font_size", "34");
                        titleJson.put("line_height", "44");
                        titleJson.put("font_color", "2F2F2F");
                        titleJson.put("letter_spacing", "-0.7");
                        titleFontSize = "34";
                        titleLineHeight = "44";
                        titleFontColor = "2F2F2F";
                        titleLetterSpacing = "-0.7";
                        break;
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
            JSONObject subTitleJson = null;
            try {
                subTitleJson = new JSONObject();

                // The sub-title colour and the zero letter spacing are the same in every preset.
                // Only the size and line height change, with x-large using a fractional line
                // height of 25.5.
                switch (styleType) {
                    case 1:
                        subTitleJson.put("font_size", "14");
                        subTitleJson.put("line_height", "18");
                        subTitleJson.put("font_color", "727272");
                        subTitleJson.put("letter_spacing", "0");
                        subTitleFontSize = "14";
                        subTitleLineHeight = "18";
                        subTitleFontColor = "727272";
                        subTitleLetterSpacing = "0";
                        break;
                    case 2:
                        subTitleJson.put("font_size", "15");
                        subTitleJson.put("line_height", "18");
                        subTitleJson.put("font_color", "727272");
                        subTitleJson.put("letter_spacing", "0");
                        subTitleFontSize = "15";
                        subTitleLineHeight = "18";
                        subTitleFontColor = "727272";
                        subTitleLetterSpacing = "0";
                        break;
                    case 3:
                        subTitleJson.put("font_size", "17");
                        subTitleJson.put("line_height", "22");
                        subTitleJson.put("font_color", "727272");
                        subTitleJson.put("letter_spacing", "0");
                        subTitleFontSize = "17";
                        subTitleLineHeight = "22";
                        subTitleFontColor = "727272";
                        subTitleLetterSpacing = "0";
                        break;
                    case 4:
                        subTitleJson.put("font_size", "20");
                        subTitleJson.put("line_height", "25.5");
                        subTitleJson.put("font_color", "727272");
                        subTitleJson.put("letter_spacing", "0");
                        subTitleFontSize = "20";
                        subTitleLineHeight = "25.5";
                        subTitleFontColor = "727272";
                        subTitleLetterSpacing = "0";
                        break;
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
            JSONObject bodyJson = null;
            try {
                bodyJson = new JSONObject();

                // Body letter spacing gets more negative as the preset grows, from 0 for small to
                // -0.8 for x-large.
                switch (styleType) {
                    case 1:
                        bodyJson.put("font_size", "16");
                        bodyJson.put("line_height", "26");
                        bodyJson.put("font_color", "383838");
                        bodyJson.put("letter_spacing", "0");
                        bodyFontSize = "16";
                        bodyLineHeight = "26";
                        bodyFontColor = "383838";
                        bodyLetterSpacing = "0";
                        break;
                    case 2:
                        bodyJson.put("font_size", "18");
                        bodyJson.put("line_height", "28");
                        bodyJson.put("font_color", "383838");
                        bodyJson.put("letter_spacing", "-0.2");
                        bodyFontSize = "18";
                        bodyLineHeight = "28";
                        bodyFontColor = "383838";
                        bodyLetterSpacing = "-0.2";
                        break;
                    case 3:
                        bodyJson.put("font_size", "21");
                        bodyJson.put("line_height", "31.5");
                        bodyJson.put("font_color", "383838");
                        bodyJson.put("letter_spacing", "-0.5");
                        bodyFontSize = "21";
                        bodyLineHeight = "31.5";
                        bodyFontColor = "383838";
                        bodyLetterSpacing = "-0.5";
                        break;
                    case 4:
                        bodyJson.put("font_size", "25");
                        bodyJson.put("line_height", "38");
                        bodyJson.put("font_color", "383838");
                        bodyJson.put("letter_spacing", "-0.8");
                        bodyFontSize = "25";
                        bodyLineHeight = "38";
                        bodyFontColor = "383838";
                        bodyLetterSpacing = "-0.8";
                        break;
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
            JSONObject readSourceJson = null;
            try {
                readSourceJson = new JSONObject();

                // The read-source colour is the same across presets. Small and normal share font
                // size 16 and differ only in line height.
                switch (styleType) {
                    case 1:
                        readSourceJson.put("font_size", "16");
                        readSourceJson.put("line_height", "18.5");
                        readSourceJson.put("font_color", "1976D2");
                        readSourceJson.put("letter_spacing", "0");
                        readSourceFontSize = "16";
                        readSourceLineHeight = "18.5";
                        readSourceFontColor = "1976D2";
                        readSourceLetterSpacing = "0";
                        break;
                    case 2:
                        readSourceJson.put("font_size", "16");
                        readSourceJson.put("line_height", "19");
                        readSourceJson.put("font_color", "1976D2");
                        readSourceJson.put("letter_spacing", "0");
                        readSourceFontSize = "16";
                        readSourceLineHeight = "19";
                        readSourceFontColor = "1976D2";
                        readSourceLetterSpacing = "0";
                        break;
                    case 3:
                        readSourceJson.put("font_size", "18");
                        readSourceJson.put("line_height", "21");
                        readSourceJson.put("font_color", "1976D2");
                        readSourceJson.put("letter_spacing", "0");
                        readSourceFontSize = "18";
                        readSourceLineHeight = "21";
                        readSourceFontColor = "1976D2";
                        readSourceLetterSpacing = "0";
                        break;
                    case 4:
                        readSourceJson.put("font_size", "21");
                        readSourceJson.put("line_height", "25");
                        readSourceJson.put("font_color", "1976D2");
                        readSourceJson.put("letter_spacing", "0");
                        readSourceFontSize = "21";
                        readSourceLineHeight = "25";
                        readSourceFontColor = "1976D2";
                        readSourceLetterSpacing = "0";
                        break;
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

            // The array is assembled in the same fixed group order that the loading loop relies
            // on.
            JSONArray jsonMain = new JSONArray();
            jsonMain.put(titleJson);
            jsonMain.put(subTitleJson);
            jsonMain.put(bodyJson);
            jsonMain.put(readSourceJson);

            JSONObject root = new JSONObject();

            // The defaults are saved immediately. The next time this preset opens, styleJson is
            // non-empty and the parsing branch is taken instead.
            try {
                root.put("data", jsonMain);
                String string = root.toString();
                // With styleType 0 the empty groups are not saved, because no case matches and the
                // key-based storage is skipped.
                switch (styleType) {
                    case 1:
                        NewsLog.log("samll data==" + string);
                        SdkPreferences.getInstance(getActivity()).putString("news_style_small_debug", string);
                        break;
                    case 2:
                        NewsLog.log("normal data==" + string);
                        SdkPreferences.getInstance(getActivity()).putString("news_style_normal_debug", string);
                        break;
                    case 3:
                        NewsLog.log("large data==" + string);
                        SdkPreferences.getInstance(getActivity()).putString("news_style_large_debug", string);
                        break;
                    case 4:
                        NewsLog.log("x-large data==" + string);
                        SdkPreferences.getInstance(getActivity()).putString("news_style_x_large_debug", string);
                        break;
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
