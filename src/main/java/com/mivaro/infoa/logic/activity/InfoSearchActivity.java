/*
 * Search screen with one input field over two fragments in the same container: InfoSearchFragment
 * for history and suggested words, SearchResultsFragment for results. Typing, focus changes and
 * clearing bring the suggestion fragment forward through switchToFragment, while performSearch
 * resolves the query and brings the results fragment forward. An optional keyword extra becomes
 * the input hint; the hint is searched when the field is empty, and with shouldDoSearch set the
 * search button is clicked automatically. suppressTextWatcher lets performSearch write the query
 * into the field without the text watcher switching back to suggestions.
 */
package com.mivaro.infoa.logic.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v4.util.ArrayMap;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivaro.infoa.R;
import com.mivaro.infoa.logic.fragment.InfoSearchFragment;
import com.mivaro.infoa.logic.fragment.SearchResultsFragment;
import com.mivaro.infoa.view.stat.StatisticsReporter;
import com.mivaro.sports.modulepublic.base.BaseNmActivity;
import com.mivaro.sports.modulepublic.utils.KeyboardUtils;
import com.mivaro.sports.modulepublic.utils.ToastUtils;

import java.util.Map;

public class InfoSearchActivity extends BaseNmActivity implements View.OnClickListener {


    public static final String KEYWORDS_EXTRA = "search_keywords";

    public static final String DEFAULT_HINT = "搜索您感兴趣的内容";
    /**
     * Holds the hint text. DEFAULT_HINT means no real keyword was passed, and the code compares
     * against it to decide whether an empty field can still be searched and which button colour to
     * use.
     */
    public String keyword = DEFAULT_HINT;

    private ImageView backButton;
    private EditText searchInput;
    private TextView searchButton;
    private ImageView clearButton;
    private InfoSearchFragment searchFragment;
    private SearchResultsFragment resultsFragment;


    /**
     * Set just before performSearch calls setText; the next afterTextChanged takes it, updates
     * only the clear button and resets it to false.
     */
    private boolean suppressTextWatcher = false;
    /**
     * Reused across clicks, with each report overwriting the single keyword entry.
     */
    private Map<String, String> searchParams = new ArrayMap<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_info_search;
    }

    @Override
    protected void initView() {
        super.initView();
        backButton = (ImageView) findViewById(R.id.iv_info_search_back);
        searchInput = (EditText) findViewById(R.id.et_search);
        clearButton = (ImageView) findViewById(R.id.iv_clear);
        searchButton = (TextView) findViewById(R.id.tv_search);
        backButton.setOnClickListener(this);
        searchButton.setOnClickListener(this);
        clearButton.setOnClickListener(this);
        // Runs 200 ms after initView, when setupInputListeners has already attached the focus
        // listener, so gaining focus with an empty field runs that listener's empty-text branch.
        searchInput.postDelayed(new Runnable() {
            @Override
            public void run() {
                searchInput.requestFocus();
                KeyboardUtils.showSoftInput(searchInput);
            }
        }, 200);
        searchFragment = InfoSearchFragment.newInstance();
        resultsFragment = SearchResultsFragment.newInstance();
        if (isActivityAlive()) {
            // Index 0 makes searchFragment the visible one and resultsFragment starts hidden.
            // Listeners are attached only if the activity is still alive.
            loadMultipleRootFragment(R.id.fl_search_container, 0, searchFragment, resultsFragment);
            setupInputListeners();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_info_search_back) {
            onBackPressedSupport();
        } else if (v.getId() == R.id.tv_search) {
            // Typed text is reported under one event id with type "1". An empty field falls back
            // to the hint: the default hint gives a toast and stops, and any other hint is
            // reported under a second id. For example, an empty field with hint "football" calls
            // performSearch("", "0"), which searches "football" with type "5". Text of only spaces
            // counts as typed here, but performSearch later replaces it with the hint and keeps
            // type "1".
            String keywords = searchInput.getText().toString();
            String type = "0";
            if (!TextUtils.isEmpty(keywords)) {
                type = "1";
                searchParams.put("keyword", keywords);
                StatisticsReporter.reportClick("10000112", "资讯模块-搜索输入框", "", searchParams, InfoSearchActivity.this);
            } else {
                String hint = searchInput.getHint().toString();
                if (hint.equals(DEFAULT_HINT)) {
                    ToastUtils.showToast("请输入搜索内容");
                    return;
                } else {
                    searchParams.put("keyword", hint);
                }
                StatisticsReporter.reportClick("10000111", "资讯模块-搜索输入框", "", searchParams, InfoSearchActivity.this);
            }
            performSearch(keywords, type);
        } else if (v.getId() == R.id.iv_clear) {
            // setText("") also runs the watcher's empty-text branch, which itself switches to the
            // suggestion fragment; the hint is reset to keyword so a keyword passed in stays
            // searchable.
            searchInput.setText("");
            searchInput.setHint(keyword);

            switchToFragment(false);
        }
    }

    private void setupInputListeners() {
        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // This change is performSearch writing the query into the field, so only the clear
                // button follows it and the results fragment stays in front.
                if (suppressTextWatcher) {
                    suppressTextWatcher = false;
                    if (!TextUtils.isEmpty(s)) {
                        clearButton.setVisibility(View.VISIBLE);
                    } else {
                        clearButton.setVisibility(View.GONE);
                    }
                    return;
                }
                // An empty field gets the first colour when only the default hint remains, which
                // cannot be searched, and the search colour when a real keyword hint can be.
                if (TextUtils.isEmpty(s)) {
                    switchToFragment(false);
                    clearButton.setVisibility(View.GONE);
                    if (DEFAULT_HINT.equals(keyword)) {
                        searchButton.setTextColor(ContextCompat.getColor(InfoSearchActivity.this, R.color.player_common_90));
                    } else {
                        searchButton.setTextColor(ContextCompat.getColor(InfoSearchActivity.this, R.color.search_button_color));
                    }

                } else {
                    // For text of only spaces, such as "   ", no suggestions are requested and the
                    // button colour follows the hint, as in the empty case.
                    if (searchFragment.isHidden()) {
                        switchToFragment(true);
                    }
                    clearButton.setVisibility(View.VISIBLE);
                    if (!TextUtils.isEmpty(s.toString().trim())) {
                        searchButton.setTextColor(ContextCompat.getColor(InfoSearchActivity.this, R.color.search_button_color));
                        searchFragment.showAssociateWords(View.VISIBLE, s.toString().trim());
                    } else {
                        if (DEFAULT_HINT.equals(keyword)) {
                            searchButton.setTextColor(ContextCompat.getColor(InfoSearchActivity.this, R.color.player_common_90));
                        } else {
                            searchButton.setTextColor(ContextCompat.getColor(InfoSearchActivity.this, R.color.search_button_color));
                        }
                    }
                }
            }
        });


        // The keyboard's search action always passes type "1" and skips the statistics reporting
        // that the button click does.
        searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    performSearch(searchInput.getText().toString(), "1");
                    return true;
                }
                return false;
            }
        });


        searchInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {

                // Losing focus hides the keyboard. Gaining it shows suggestions for real text, or
                // empties a field of only spaces, which also runs the watcher's empty branch, and
                // hides the suggestion words.
                if (!hasFocus) {
                    KeyboardUtils.hideSoftInput(new View[]{searchInput});
                } else {
                    searchInput.setVisibility(View.VISIBLE);
                    if (TextUtils.isEmpty(searchInput.getText().toString().trim())) {
                        searchInput.setText("");
                        switchToFragment(false);
                    } else {
                        switchToFragment(true);
                    }
                }
            }
        });


    }

    private boolean isActivityAlive() {
        // isDestroyed exists only from API 17, so older devices check isFinishing alone.
        if (Build.VERSION.SDK_INT >= 17) {
            return !isDestroyed() && !isFinishing();
        } else {
            return !isFinishing();
        }
    }

    /**
     * While the activity is alive this always shows searchFragment and hides resultsFragment; the
     * flag only decides whether suggestion words for the current text are shown or hidden.
     */
    private void switchToFragment(boolean isSearchFragment) {
        if (!isActivityAlive())
            return;
        if (isActivityAlive()) {
            showHideFragment(searchFragment, resultsFragment);
        }
        if (!isSearchFragment) {
            searchFragment.showAssociateWords(View.GONE, null);
        } else {
            searchFragment.showAssociateWords(View.VISIBLE, searchInput.getText().toString());
        }

    }

    /**
     * An empty or space-only query is replaced by the hint, and if that is only DEFAULT_HINT a
     * toast is shown and nothing is searched. Type becomes "5" only for a fully empty query; a
     * space-only one keeps the type it was given.
     */
    public void performSearch(String keywords, String type) {
        if (!isActivityAlive())
            return;
        if (!TextUtils.isEmpty(keywords)) {
            if (TextUtils.isEmpty(keywords.trim())) {
                keywords = searchInput.getHint().toString();
                if (keywords.equals(DEFAULT_HINT)) {
                    ToastUtils.showToast(getString(R.string.search_tip));
                    return;
                }
            }

        } else {
            keywords = searchInput.getHint().toString();
            if (keywords.equals(DEFAULT_HINT)) {
                ToastUtils.showToast(getString(R.string.search_tip));
                return;
            } else {
                type = "5";
            }

        }
        // Must be set right before setText so the watcher takes it on this exact write.
        suppressTextWatcher = true;
        searchInput.setText(keywords);
        searchButton.setTextColor(ContextCompat.getColor(this, R.color.search_button_color));
        searchInput.setSelection(keywords.length());
        // If the field had focus, clearing it runs the focus listener's lost-focus branch, which
        // hides the keyboard.
        searchInput.clearFocus();
        // History is saved even if the activity dies before the results are shown below.
        searchFragment.saveSearchHistory(keywords);
        if (isActivityAlive()) {
            showHideFragment(resultsFragment, searchFragment);
            resultsFragment.search(keywords, type);


        }

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {

        // A press outside the field hides the keyboard and then dispatches as usual.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // hide the keyboard when touching outside the input
            if (!isTouchInsideEditText(searchInput, event)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null)
                    imm.hideSoftInputFromWindow(searchInput.getWindowToken(), 0);
            }
            return super.dispatchTouchEvent(event);

        } else {
            // Other actions follow the same window-then-onTouchEvent order as
            // Activity.dispatchTouchEvent, but a release outside the field first clears its focus.
            if (event.getAction() == MotionEvent.ACTION_UP) {
                if (!isTouchInsideEditText(searchInput, event)) {
                    searchInput.clearFocus();
                }
            }
            if (getWindow().superDispatchTouchEvent(event)) {
                return true;
            }
            return onTouchEvent(event);
        }
    }

    /**
     * Compares the event position with the view's window rectangle using strict bounds. A field at
     * left 40 and width 600 counts x only from 41 to 639 as inside. A null or non-EditText view
     * returns true, so callers treat it as inside and leave the keyboard alone.
     */
    public boolean isTouchInsideEditText(View view, MotionEvent ev) {
        if (view != null && view instanceof EditText) {
            int[] location = {0, 0};
            view.getLocationInWindow(location);
            int left = location[0],
                    top = location[1],
                    bottom = top + view.getHeight(),
                    right = left + view.getWidth();
            if (ev.getX() > left && ev.getX() < right && ev.getY() > top && ev.getY() < bottom) {
                // inside EditText
                return true;
            }
            return false;
        }
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    @Override
    public void onBackPressedSupport() {
        super.onBackPressedSupport();
    }

    /**
     * searchButton and searchInput must already be bound when this runs. A missing or empty
     * keyword becomes DEFAULT_HINT. A real keyword with shouldDoSearch clicks search 300 ms later,
     * and with the field still empty that searches the hint with type "5". Without extras, keyword
     * and the hint are left unchanged.
     */
    @Override
    protected void parseIntentExtras() {
        if (getIntent().getExtras() != null) {
            keyword = getIntent().getExtras().getString(KEYWORDS_EXTRA);
            boolean shouldDoSearch = getIntent().getExtras().getBoolean("shouldDoSearch");
            if (TextUtils.isEmpty(keyword)) {
                keyword = DEFAULT_HINT;
            } else {
                if (DEFAULT_HINT.equals(keyword)) {
                    searchButton.setTextColor(ContextCompat.getColor(this, R.color.player_common_90));
                } else {
                    searchButton.setTextColor(ContextCompat.getColor(this, R.color.search_button_color));
                    if (shouldDoSearch) {
                        searchButton.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                searchButton.performClick();
                            }
                        }, 300);

                    }
                }
            }
            searchInput.setHint(keyword);
        }
    }

    @Override
    public void handleMessage(BaseNmActivity activity, Message msg) {
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for request code 718 refreshes the results; every other result is
        // ignored.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 718:
                    resultsFragment.refreshData();
                    break;
                default:
                    break;
            }
        }
    }
}
