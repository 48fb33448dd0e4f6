/*
 * Keeps the typed plate as a list of one-character strings and redraws everything from it. Every
 * change to the content, the eighth cell, the colour, the disabled flag or keyboard visibility
 * ends in refresh, which rewrites the cell texts and backgrounds and re-enables each key by asking
 * allowed about the next empty cell. setKeyboardContainerLayout must be called before any keyboard
 * can open; until then, cell taps do nothing. Key and delete taps go through input and deleteLast,
 * which switch keyboards at the first cell and tell the InputListener.
 */
package com.bririrel;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Licence plate input: seven cells (eight with the new-energy cell shown) filled from its own
 * keyboards, which it places at the bottom of the container given to
 * {@link #setKeyboardContainerLayout}.
 * <p>
 * The province keyboard serves the first cell; its special row (使 领 警 学 …) serves any later
 * cell. The letter and digit keyboard serves the rest: letters (never I or O) from the second
 * cell, digits from the third, and its special row (港 澳 …) only in the last cell of a
 * seven-character plate. Keys that cannot go into the current cell are shown disabled and ignored.
 */
public class LicensePlateView extends LinearLayout {

    /**
     * Called only from key taps: inputComplete when a key fills the final shown cell, and
     * deleteContent after each delete-key removal. Setting, clearing or trimming the content in
     * code calls neither.
     */
    public interface InputListener {
        /** All cells are filled; {@code content} is the whole plate. */
        void inputComplete(String content);

        /** The last character was deleted. */
        void deleteContent();
    }

    /**
     * Index 7 is the new-energy cell, shown or hidden by lastViewShown; maxLength counts it only
     * while it is shown.
     */
    private static final int[] CELL_IDS = {R.id.item_code_iv1, R.id.item_code_iv2, R.id.item_code_iv3,
            R.id.item_code_iv4, R.id.item_code_iv5, R.id.item_code_iv6, R.id.item_code_iv7, R.id.item_code_iv8};
    private static final int[] PROVINCE_KEY_IDS = {
            R.id.select_province_11_tv, R.id.select_province_12_tv, R.id.select_province_13_tv,
            R.id.select_province_14_tv, R.id.select_province_15_tv, R.id.select_province_16_tv,
            R.id.select_province_17_tv, R.id.select_province_18_tv, R.id.select_province_19_tv,
            R.id.select_province_110_tv,
            R.id.select_province_21_tv, R.id.select_province_22_tv, R.id.select_province_23_tv,
            R.id.select_province_24_tv, R.id.select_province_25_tv, R.id.select_province_26_tv,
            R.id.select_province_27_tv, R.id.select_province_28_tv, R.id.select_province_29_tv,
            R.id.select_province_210_tv,
            R.id.select_province_31_tv, R.id.select_province_32_tv, R.id.select_province_33_tv,
            R.id.select_province_34_tv, R.id.select_province_35_tv, R.id.select_province_36_tv,
            R.id.select_province_37_tv, R.id.select_province_38_tv, R.id.select_province_39_tv,
            R.id.select_province_310_tv,
            R.id.select_province_41_tv, R.id.select_province_42_tv, R.id.select_province_43_tv,
            R.id.select_province_44_tv};
    private static final int[] PROVINCE_SPECIAL_KEY_IDS = {R.id.select_province_01_tv, R.id.select_province_02_tv,
            R.id.select_province_03_tv, R.id.select_province_04_tv, R.id.select_province_05_tv,
            R.id.select_province_06_tv};
    private static final int[] NUM_KEY_IDS = {
            R.id.select_num_100_tv, R.id.select_num_101_tv, R.id.select_num_102_tv, R.id.select_num_103_tv,
            R.id.select_num_104_tv, R.id.select_num_105_tv, R.id.select_num_106_tv, R.id.select_num_107_tv,
            R.id.select_num_108_tv, R.id.select_num_109_tv,
            R.id.select_num_200_tv, R.id.select_num_201_tv, R.id.select_num_202_tv, R.id.select_num_203_tv,
            R.id.select_num_204_tv, R.id.select_num_205_tv, R.id.select_num_206_tv, R.id.select_num_207_tv,
            R.id.select_num_208_tv, R.id.select_num_209_tv,
            R.id.select_num_300_tv, R.id.select_num_301_tv, R.id.select_num_302_tv, R.id.select_num_303_tv,
            R.id.select_num_304_tv, R.id.select_num_305_tv, R.id.select_num_306_tv, R.id.select_num_307_tv,
            R.id.select_num_308_tv,
            R.id.select_num_400_tv, R.id.select_num_401_tv, R.id.select_num_402_tv, R.id.select_num_403_tv,
            R.id.select_num_404_tv, R.id.select_num_405_tv, R.id.select_num_406_tv};
    /**
     * Bound as LAST_SPECIAL, so these keys are allowed only as the seventh character while the
     * eighth cell is hidden.
     */
    private static final int[] NUM_SPECIAL_KEY_IDS = {R.id.select_num_001_tv, R.id.select_num_002_tv,
            R.id.select_num_003_tv, R.id.select_num_004_tv, R.id.select_num_005_tv, R.id.select_num_006_tv};

    /**
     * Stored as each key's tag, so refresh can re-check a key with allowed without knowing which
     * array it came from.
     */
    private enum KeyKind {PROVINCE, PROVINCE_SPECIAL, CHARACTER, LAST_SPECIAL}

    private final TextView[] cells = new TextView[CELL_IDS.length];
    private final View addNewEnergy;
    /**
     * A focus target that never opens the system keyboard, so taking focus from other fields
     * leaves only the plate keyboards on screen.
     */
    private final EditText focusHolder;
    /**
     * One entry per filled cell, filled left to right; its size is the index of the next cell to
     * fill and never exceeds maxLength.
     */
    private final List<String> content = new ArrayList<>();
    /**
     * Every bound key, in binding order; refresh walks this list to enable or disable each one.
     */
    private final List<TextView> keys = new ArrayList<>();
    /**
     * Both keyboards stay null until setKeyboardContainerLayout, which is why hiding, showing and
     * keyboardShown check provinceKeyboard first.
     */
    private View provinceKeyboard;
    private View numKeyboard;
    private InputListener inputListener;
    /**
     * Starts true, so a fresh view has eight cells and the add button hidden.
     */
    private boolean lastViewShown = true;
    /**
     * Once setDisable sets it, nothing in this class clears it; input, deletion and opening the
     * keyboard all return early.
     */
    private boolean disabled;
    private int textColor;

    public LicensePlateView(Context context) {
        this(context, null);
    }

    public LicensePlateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.layout_license_plate_frame, this, true);
        textColor = ContextCompat.getColor(context, R.color.colorBlack);
        for (int i = 0; i < CELL_IDS.length; i++) {
            cells[i] = findViewById(CELL_IDS[i]);
            cells[i].setOnClickListener(v -> showPlateKeyboard());
        }
        addNewEnergy = findViewById(R.id.tv_add_new_energy);
        addNewEnergy.setOnClickListener(v -> {
            showLastView();
            showPlateKeyboard();
        });
        focusHolder = findViewById(R.id.item_edittext);
        focusHolder.setShowSoftInputOnFocus(false);
        // The cells and the add button must be found before this call, because refresh writes to
        // all of them; no keys are bound yet, so only the cells are drawn.
        refresh();
    }

    public InputListener getInputListener() {
        return inputListener;
    }

    public void setInputListener(InputListener inputListener) {
        this.inputListener = inputListener;
    }

    /** Puts the keyboards, hidden, at the bottom of {@code container}. */
    public void setKeyboardContainerLayout(RelativeLayout container) {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        provinceKeyboard = inflater.inflate(R.layout.layout_keyboard_province, container, false);
        numKeyboard = inflater.inflate(R.layout.layout_keyboard_num, container, false);
        // Both keyboards share the bottom spot and start hidden; showKeyboard keeps at most one of
        // them visible.
        for (View keyboard : new View[]{provinceKeyboard, numKeyboard}) {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            keyboard.setVisibility(GONE);
            keyboard.setBackgroundResource(R.color.colorKeyboardBg);
            // Taps between the keys must not reach the views under the keyboard.
            keyboard.setClickable(true);
            container.addView(keyboard, params);
        }
        // Each binding calls refresh, so keys come up enabled or greyed for any content already
        // set.
        bindKeys(provinceKeyboard, PROVINCE_KEY_IDS, KeyKind.PROVINCE);
        bindKeys(provinceKeyboard, PROVINCE_SPECIAL_KEY_IDS, KeyKind.PROVINCE_SPECIAL);
        bindKeys(numKeyboard, NUM_KEY_IDS, KeyKind.CHARACTER);
        bindKeys(numKeyboard, NUM_SPECIAL_KEY_IDS, KeyKind.LAST_SPECIAL);

        provinceKeyboard.findViewById(R.id.select_province_delete_tv).setOnClickListener(v -> deleteLast());
        numKeyboard.findViewById(R.id.select_num_delete_tv).setOnClickListener(v -> deleteLast());
        provinceKeyboard.findViewById(R.id.switch_province_to_num_tv).setOnClickListener(v -> showKeyboard(numKeyboard));
        numKeyboard.findViewById(R.id.switch_num_to_province_tv).setOnClickListener(v -> showKeyboard(provinceKeyboard));
        provinceKeyboard.findViewById(R.id.tv_hide_province_view).setOnClickListener(v -> hidePlateKeyboard());
        numKeyboard.findViewById(R.id.tv_hide_num_view).setOnClickListener(v -> hidePlateKeyboard());
        View provinceRows = provinceKeyboard.findViewById(R.id.ll_province);
        View specialRow = provinceKeyboard.findViewById(R.id.ll_province_special);
        // The special row starts hidden; the special key swaps it with the province rows, so only
        // one of the two is visible at a time.
        specialRow.setVisibility(GONE);
        provinceKeyboard.findViewById(R.id.select_province_special_tv).setOnClickListener(v -> {
            boolean special = specialRow.getVisibility() != VISIBLE;
            specialRow.setVisibility(special ? VISIBLE : GONE);
            provinceRows.setVisibility(special ? GONE : VISIBLE);
        });
    }

    private void bindKeys(View keyboard, int[] ids, KeyKind kind) {
        for (int id : ids) {
            TextView key = keyboard.findViewById(id);
            key.setTag(kind);
            // Reads the key's label at tap time, so whatever text the layout shows is what gets
            // typed.
            key.setOnClickListener(v -> input(key.getText().toString(), kind));
            keys.add(key);
        }
        refresh();
    }

    /** The whole plate typed so far, empty when nothing is. */
    public String getEditContent() {
        StringBuilder builder = new StringBuilder();
        for (String character : content) {
            builder.append(character);
        }
        return builder.toString();
    }

    /** Replaces the plate with {@code text}, one character per cell, cut to the cells shown. */
    public void setEditContent(String text) {
        content.clear();
        if (text != null) {
            // Stops at maxLength, so in eight-cell mode 京A123456X keeps 京A123456. Characters skip
            // the checks in allowed, and no listener is told.
            for (int i = 0; i < text.length() && content.size() < maxLength(); i++) {
                content.add(String.valueOf(text.charAt(i)));
            }
        }
        refresh();
    }

    public void clearEditText() {
        content.clear();
        refresh();
    }

    /** Hides the eighth (new energy) cell, showing the button that brings it back. */
    public void hideLastView() {
        lastViewShown = false;
        // Drops characters past the seventh cell, e.g. an eight-character new-energy plate loses
        // its last one, without telling the listener.
        while (content.size() > maxLength()) {
            content.remove(content.size() - 1);
        }
        refresh();
    }

    public void showLastView() {
        // The content stays, so a full seven-character plate becomes 7 of 8, and the eighth cell
        // can be filled again.
        lastViewShown = true;
        refresh();
    }

    public void onSetTextColor(int color) {
        textColor = color;
        refresh();
    }

    public void hidePlateKeyboard() {
        // numKeyboard is created together with provinceKeyboard, so one null check covers both.
        if (provinceKeyboard != null) {
            provinceKeyboard.setVisibility(GONE);
            numKeyboard.setVisibility(GONE);
        }
        refresh();
    }

    /** Closes the system keyboard, whichever field opened it. */
    public void hideSoftInputMethod() {
        InputMethodManager manager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) {
            manager.hideSoftInputFromWindow(getWindowToken(), 0);
        }
    }

    /** The plate can no longer be edited: the keyboard stays closed and the cells turn grey. */
    public void setDisable() {
        disabled = true;
        // The refresh reached through hidePlateKeyboard greys the cells and hides the add button.
        hidePlateKeyboard();
    }

    private int maxLength() {
        // 8 with the new-energy cell shown, 7 without.
        return lastViewShown ? CELL_IDS.length : CELL_IDS.length - 1;
    }

    private boolean keyboardShown() {
        return provinceKeyboard != null
                && (provinceKeyboard.getVisibility() == VISIBLE || numKeyboard.getVisibility() == VISIBLE);
    }

    private void showPlateKeyboard() {
        if (disabled || provinceKeyboard == null) {
            return;
        }
        hideSoftInputMethod();
        focusHolder.requestFocus();
        // Opens the keyboard that fits the next cell: provinces for an empty plate, letters and
        // digits otherwise.
        showKeyboard(content.isEmpty() ? provinceKeyboard : numKeyboard);
    }

    private void showKeyboard(View keyboard) {
        provinceKeyboard.setVisibility(keyboard == provinceKeyboard ? VISIBLE : GONE);
        numKeyboard.setVisibility(keyboard == numKeyboard ? VISIBLE : GONE);
        refresh();
    }

    /** Whether a key of {@code kind} reading {@code key} may fill cell {@code position}. */
    private boolean allowed(String key, KeyKind kind, int position) {
        // position is content.size(); once it reaches maxLength, the plate is full and every key
        // is refused.
        if (position >= maxLength()) {
            return false;
        }
        switch (kind) {
            case PROVINCE:
                return position == 0;
            case PROVINCE_SPECIAL:
                return position > 0;
            case LAST_SPECIAL:
                // Only in seven-cell mode and only for the seventh cell (index 6).
                return !lastViewShown && position == maxLength() - 1;
            default:
                // Digits are allowed from the third cell on and letters from the second; e.g. at
                // position 1 '5' is refused and 'A' is accepted, while at position 2 both are
                // accepted.
                char c = key.charAt(0);
                if (Character.isDigit(c)) {
                    return position >= 2;
                }
                return position >= 1 && c != 'I' && c != 'O';
        }
    }

    private void input(String key, KeyKind kind) {
        if (disabled || !allowed(key, kind, content.size())) {
            return;
        }
        content.add(key);
        // After the province character, switches to the letter and digit keyboard, but only if a
        // keyboard is already open.
        if (content.size() == 1 && keyboardShown()) {
            showKeyboard(numKeyboard);
        }
        // refresh runs before the listener, so inputComplete sees the cells and key states already
        // updated.
        refresh();
        // Fires when the last shown cell fills: the eighth in eight-cell mode, the seventh
        // otherwise.
        if (content.size() == maxLength() && inputListener != null) {
            inputListener.inputComplete(getEditContent());
        }
    }

    private void deleteLast() {
        if (disabled || content.isEmpty()) {
            return;
        }
        content.remove(content.size() - 1);
        // Deleting the first character brings back the province keyboard, the only one with keys
        // allowed in cell 0.
        if (content.isEmpty() && keyboardShown()) {
            showKeyboard(provinceKeyboard);
        }
        refresh();
        if (inputListener != null) {
            inputListener.deleteContent();
        }
    }

    /** Cell texts, backgrounds and the keys' enabled state for the current content. */
    private void refresh() {
        int last = maxLength() - 1;
        // The highlighted cell is the next one to fill, held at the last cell once the plate is
        // full; e.g. seven-cell mode with 7 characters gives last 6 and current 6. With no
        // keyboard open it is -1, so nothing is highlighted.
        int current = keyboardShown() ? Math.min(content.size(), last) : -1;
        for (int i = 0; i < cells.length; i++) {
            TextView cell = cells[i];
            cell.setText(i < content.size() ? content.get(i) : "");
            cell.setTextColor(disabled ? ContextCompat.getColor(getContext(), R.color.colorCodeGray) : textColor);
            int background;
            // Cell 0 has its own drawables. For the other cells, disabled wins over the highlight,
            // and the last shown cell (index 6 or 7) gets the end drawables.
            if (i == 0) {
                background = disabled ? R.drawable.license_plate_first_view_all_gray
                        : i == current ? R.drawable.license_plate_first_view_blue : R.drawable.license_plate_first_view_gray;
            } else if (disabled) {
                background = R.drawable.license_plate_code_gray_bg;
            } else if (i == last) {
                background = i == current ? R.drawable.license_plate_last_view_blue : R.drawable.license_plate_last_view_bg;
            } else {
                background = i == current ? R.drawable.license_plate_mid_view_blue : R.drawable.license_plate_mid_view_bg;
            }
            cell.setBackgroundResource(background);
        }
        // Hiding the eighth cell is enough, since maxLength keeps the content from reaching it.
        cells[CELL_IDS.length - 1].setVisibility(lastViewShown ? VISIBLE : GONE);
        // The add button appears only in seven-cell mode on an editable plate.
        addNewEnergy.setVisibility(lastViewShown || disabled ? GONE : VISIBLE);

        ColorStateList enabledText = ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.colorBlack));
        ColorStateList disabledText = ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.colorUnEnabled));
        for (TextView key : keys) {
            // Each key is judged against the next empty cell, so a full plate disables every key
            // in the list; the delete and switch keys are not in it.
            boolean enabled = allowed(key.getText().toString(), (KeyKind) key.getTag(), content.size());
            key.setEnabled(enabled);
            key.setTextColor(enabled ? enabledText : disabledText);
            key.setBackgroundResource(enabled ? R.drawable.license_plate_keyboard_text_bg : R.drawable.bg_piece_unable);
        }
    }
}
