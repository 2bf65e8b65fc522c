/*
 * Loads one test for the id passed in the starting intent and shows its instruction dialog.
 * onCreate starts a chain of three requests: getLanguages fills languageModalFullTreeMap, then
 * getAllTestDataRetrofit parses and shuffles the test into allTestDataa and picks the exam
 * language, then setUpInstructionView fetches the instruction JSON and opens
 * GeneralInstructionDialog with that test. Each step starts the next only from its success
 * callback, so the language map and allTestDataa are filled before anything downstream reads them.
 * Error codes in the test response open dialogs whose buttons end the activity, and a back press
 * asks for confirmation before finishing.
 */
package com.app.EdugorillaTest1.Views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.EdugorillaTest1.Application.AppController;
import com.app.EdugorillaTest1.CustomDialogs.CustomAlertDialog;
import com.app.EdugorillaTest1.CustomDialogs.GeneralInstructionDialog;
import com.app.EdugorillaTest1.Helpers.Shuffle;
import com.app.EdugorillaTest1.Modals.InstructionModal.InstructionModal;
import com.app.EdugorillaTest1.Modals.ProfileCardModal;
import com.app.EdugorillaTest1.Modals.Response;
import com.app.EdugorillaTest1.Modals.TestModals.AllTestData;
import com.app.EdugorillaTest1.Modals.TestModals.LanguageModalFull;
import com.app.EdugorillaTest1.Parsers.AllTestDataParser;
import com.app.EdugorillaTest1.R;
import com.app.EdugorillaTest1.Retrofit.ApiClient;
import com.app.EdugorillaTest1.Retrofit.ApiInterface;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.pixplicity.easyprefs.library.Prefs;

import java.util.TreeMap;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;

import timber.log.Timber;

@SuppressLint("BinaryOperationInTimber")
public class InstructionActivity extends EduGorillaBaseAppCompatActivity {
    @BindView(R.id.progress_bar)
    public ProgressBar progressBar;

    /**
     * Maps language id to LanguageModalFull. getLanguages fills it from the keys of the language
     * response, and it is attached to allTestDataa before the instruction dialog opens. As a
     * TreeMap it iterates in ascending id order.
     */
    public TreeMap<Integer, LanguageModalFull> languageModalFullTreeMap;

    public ProfileCardModal profileCardModal;
    public Context context;
    /**
     * Set at the end of onCreate. addFragment and replaceFragment read it, so they must not run
     * before that.
     */
    public FragmentManager fm;
    /**
     * Holds the parsed and shuffled test from the test-data request. setUpInstructionView hands it
     * to the dialog, so it only has a value after getAllTestDataRetrofit has succeeded.
     */
    public AllTestData allTestDataa;
    /**
     * Copied from the first item of the shuffled test data on each successful load, and false
     * until then.
     */
    public boolean isOptionalSectional = false;

    /* Google analytics */
    public Tracker mTracker = null;
    /**
     * Wall-clock milliseconds taken at the start of onCreate. The test-data callback subtracts it
     * from the current time to report how long loading took.
     */
    public long init_mili_time;

    /**
     * Requests the test for id. A true status builds allTestDataa and continues to
     * setUpInstructionView, while any other status shows a dialog built from the server message.
     * Any exception while handling the body is caught by the catch below, which hides the bar,
     * shows a toast and finishes the activity. Examples are a non-numeric language id in parseInt
     * or a 411 message that is not JSON. A failed request does the same.
     */
    private void getAllTestDataRetrofit(int id) {
        progressBar.setVisibility(View.VISIBLE);
        Call<String> call = ApiClient.getInstance().getClient(false).create(ApiInterface.class).getAllTestData(id);
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, final retrofit2.Response<String> response) {


                Timber.d("Response form retrofit data: " + response.body());
                try {
                    Response modal = ApiClient.getResponseModal(response.body());
                    if (modal.getStatus()) {

                        Timber.d("Response form retrofit data: " + modal.getResult().getData());

                        AllTestDataParser allTestDataParser = new AllTestDataParser();

                        allTestDataa = allTestDataParser.parseData(modal.getResult().getData());

                        Shuffle random_all = new Shuffle();

                        // Shuffling happens before isOptionalSectional is read and before the
                        // language map is attached. Both therefore apply to the shuffled object
                        // that the dialog later receives.
                        allTestDataa = random_all.startTestDataShuffle(allTestDataa);

                        isOptionalSectional = allTestDataa.getArrayItemOne().isOptional_sec();

                        allTestDataa.setLanguageModalFullTreeMap(languageModalFullTreeMap);

                        Bundle args = new Bundle();
                        args.putSerializable("all_data", allTestDataa);

                        // The value obtained for "X-Device-Test-Auth" from the response is passed
                        // to Prefs.putString under "test_cookie" only when it is non-null. Without it,
                        // Prefs.putString is not called.
                        String auth_token = response.headers().get("X-Device-Test-Auth");

                        if (auth_token != null) {
                            Prefs.putString("test_cookie", auth_token);
                        }

                        // With exactly one language id, that id becomes "exam_lang_default"
                        // unconditionally. With several, each id is compared with
                        // Prefs.getInt("lang_default", -1) and a match is saved. For example, ids
                        // ["1","2"] and a result of 2 save 2, while a result of -1 matches nothing
                        // and saves nothing. An empty list runs the loop zero times.
                        if (allTestDataa.getArrayItemThree().getArrayItemThreeList().size() == 1) {

                            Prefs.putInt("exam_lang_default", Integer.parseInt(allTestDataa.getArrayItemThree().getArrayItemThreeList().get(0)));

                        } else {
                            for (int i = 0; i < allTestDataa.getArrayItemThree().getArrayItemThreeList().size(); i++) {
                                if (Integer.parseInt(allTestDataa.getArrayItemThree().getArrayItemThreeList().get(i)) == Prefs.getInt("lang_default", -1)) {
                                    Prefs.putInt("exam_lang_default", Integer.parseInt(allTestDataa.getArrayItemThree().getArrayItemThreeList().get(i)));
                                }
                            }
                        }

                        // Called only once allTestDataa is fully prepared, because the instruction
                        // dialog receives it. The bar is hidden just below as soon as this
                        // returns, before the instruction request answers.
                        setUpInstructionView();
                    } else {
                        // The server message may carry HTML and is turned into plain text. From
                        // API 24 on, the mode flag is passed, since the one-argument form is
                        // deprecated there.
                        Spanned result;
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            result = Html.fromHtml(modal.getMsg(), Html.FROM_HTML_MODE_LEGACY);
                        } else {
                            result = Html.fromHtml(modal.getMsg());
                        }


                        //getting code for detailed error control
                        if (modal.getCode() == 400) {
                            // Codes 400, 413 and any other unsuccessful code show the same
                            // one-button dialog, whose dismiss button finishes the activity. Only
                            // 411 behaves differently.
                            new CustomAlertDialog(context)
                                    .setBody(String.valueOf(result))
                                    .setButton3(getString(R.string.dismiss), view -> finish())
                                    .show();
                        } else if (modal.getCode() == 411) {
                            // For 411 the decoded message must itself be JSON with "info" as the
                            // dialog text and an integer "l3_id". For example,
                            // {"info":"Locked","l3_id":7} shows "Locked", and the buy button opens
                            // ShowPlans with extra id 7. A message that is not such JSON throws
                            // into the catch, which finishes the activity.
                            final CustomAlertDialog customAlertDialog = new CustomAlertDialog(context);
                            JSONObject result_json = new JSONObject(String.valueOf(result));
                            customAlertDialog.setBody(result_json.getString("info"));
                            int l3_id = result_json.getInt("l3_id");
                            customAlertDialog
                                    .setButton1(getString(R.string.dismiss), view -> finish())
                                    .setButton3("Buy Package", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            // Starts ShowPlans before dismissing and finishing, so
                                            // the plans screen takes this screen's place.
                                            startActivity(new Intent(context, ShowPlans.class).putExtra("id", l3_id));
                                            customAlertDialog.dismiss();
                                            finish();
                                        }
                                    })
                                    .show();
                        } else if (modal.getCode() == 413) {
                            new CustomAlertDialog(context)
                                    .setBody(String.valueOf(result))
                                    .setButton3(getString(R.string.dismiss), view -> finish())
                                    .show();
                        } else {
                            new CustomAlertDialog(context)
                                    .setBody(String.valueOf(result))
                                    .setButton3(getString(R.string.dismiss), view -> finish())
                                    .show();
                        }


                    }
                    // Reached on both status branches. The error dialogs stay up, because
                    // finishing happens only from their buttons.
                    progressBar.setVisibility(View.INVISIBLE);
                } catch (Exception e) {
                    progressBar.setVisibility(View.INVISIBLE);
                    Timber.e("EXCEPTION IN PARSING DATA: " + e.getLocalizedMessage());
                    Toast.makeText(InstructionActivity.this, getString(R.string.network_fail_message_one), Toast.LENGTH_LONG).show();
                    finish();
                }
                // Runs after the try/catch on every response, even after the catch has called
                // finish. The milliseconds since onCreate (for example 3500 - 1000 = 2500) go to
                // hitBuilder.setValue with the "App Load" and "Test Instruction Load" labels. The built
                // value is then passed to mTracker.send.
                HitBuilders.TimingBuilder hitBuilder = new HitBuilders.TimingBuilder();
                hitBuilder.set("&utc", "App Load");
                hitBuilder.setValue(System.currentTimeMillis() - init_mili_time);
                hitBuilder.set("&utv", "Test Instruction Load");
                mTracker.send(hitBuilder.build());
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                Timber.d("Response form retrofit data: " + t.getLocalizedMessage());
                progressBar.setVisibility(View.INVISIBLE);
                Toast.makeText(InstructionActivity.this, getString(R.string.network_fail_message_one), Toast.LENGTH_LONG).show();
                finish();
            }
        });

    }

    /**
     * Loads every language into languageModalFullTreeMap, keyed by its numeric id, and only then
     * requests the test, because the test-data step attaches this map. For example,
     * {"3":{"fullname":"Hindi","lang_code":"hi"}} adds key 3 with those fields. A non-numeric key,
     * a missing field or a failed request shows a toast and finishes without loading the test.
     */
    private void getLanguages(final int id) {
        progressBar.setVisibility(View.VISIBLE);
        Call<String> call = ApiClient.getInstance().getClient(false).create(ApiInterface.class).getLanguages();
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, final retrofit2.Response<String> response) {
                // Hidden as the response arrives. getAllTestDataRetrofit shows it again for the
                // second request.
                progressBar.setVisibility(View.INVISIBLE);
                try {
                    JSONObject jsonObject = new JSONObject(response.body());
                    for (int i = 0; i < jsonObject.names().length(); i++) {
                        String tt = jsonObject.names().getString(i);
                        JSONObject jsonObject1 = jsonObject.getJSONObject(tt);

                        LanguageModalFull languageModalFull = new LanguageModalFull();
                        languageModalFull.setFull_name(jsonObject1.getString("fullname"));
                        languageModalFull.setLang_code(jsonObject1.getString("lang_code"));
                        languageModalFull.setId(Integer.parseInt(tt));
                        languageModalFullTreeMap.put(Integer.parseInt(tt), languageModalFull);
                    }
                    getAllTestDataRetrofit(id);
                } catch (Exception e) {
                    Toast.makeText(context, getString(R.string.network_fail_message_one), Toast.LENGTH_SHORT).show();
                    finish();
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                Toast.makeText(context, getString(R.string.network_fail_message_one), Toast.LENGTH_SHORT).show();
                Timber.e("Error state: %s", t.getLocalizedMessage());
                finish();
                progressBar.setVisibility(View.INVISIBLE);
            }
        });
    }

    /**
     * Back navigation goes through this dialog. Yes dismisses it and finishes the activity, while
     * No only dismisses it.
     */
    private void showExitConfirmDialog() {
        AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        alertDialog.setTitle(getString(R.string.text_confirm));
        alertDialog.setMessage(getString(R.string.do_you_really_want_to_exit));
        alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.text_yes),
                (dialog, which) -> {
                    dialog.dismiss();
                    finish();
                });
        alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, getString(R.string.text_no),
                (dialog, which) -> dialog.dismiss());
        alertDialog.show();

    }


    /**
     * Both helpers use fm, so they only work after onCreate has assigned it. Both target the root
     * android.R.id.content container, and replaceFragment passes a null tag.
     */
    public void addFragment(Fragment fragment) {
        FragmentManager fragmentManager = fm;
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(android.R.id.content, fragment);
        transaction.commit();
    }

    public void replaceFragment(Fragment fragment) {
        FragmentManager fragmentManager = fm;
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(android.R.id.content, fragment, null);
        transaction.commit();
    }

    @Override
    public void onBackPressed() {
        showExitConfirmDialog();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The start time is taken before the layout is set, so the reported load time includes
        // screen setup.
        init_mili_time = System.currentTimeMillis();
        setContentView(R.layout.activity_instruction);
        /* google analytics */
        mTracker = ((AppController) getApplication()).getDefaultTracker();
        mTracker.set("&cd", "Test Instruction");
        mTracker.a = true;
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());

        ButterKnife.bind(this);
        context = this;
        // A missing extra gives 0. An id of 0 starts no request, so only the layout is shown.
        int id = getIntent().getIntExtra("id", 0);
        if (id != 0) {
            getLanguages(id);
        }

        languageModalFullTreeMap = new TreeMap<Integer, LanguageModalFull>();

        fm = getSupportFragmentManager();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mTracker.set("&cd", null);
    }

    /**
     * The tracker's "&cd" value is "Test Instruction" while the screen is resumed and null after
     * pause or destroy. onPause clears it before calling super, and onResume sets it after calling
     * super.
     */
    @Override
    public void onPause() {
        mTracker.set("&cd", null);
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        mTracker.set("&cd", "Test Instruction");
    }

    /**
     * Fetches the instruction JSON and, for a non-null body, turns it into InstructionModal and
     * shows GeneralInstructionDialog with allTestDataa, so this must run after allTestDataa is
     * set. A null body, a parse exception or a failed request shows no dialog and does not finish
     * the activity.
     */
    public void setUpInstructionView() {
        ApiInterface apiInterface = ApiClient.getInstance().getClient(false).create(ApiInterface.class);
        apiInterface.instructionJson().enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, retrofit2.Response<String> response) {
                if (response.body() != null) {
                    com.google.gson.Gson gson = new com.google.gson.Gson();
                    try {
                        InstructionModal instructionList = gson.fromJson(response.body(), InstructionModal.class);
                        GeneralInstructionDialog instructionDialog = new GeneralInstructionDialog(context, allTestDataa, false, instructionList);
                        instructionDialog.show();
                        progressBar.setVisibility(View.GONE);
                    } catch (Exception e) {
                        Timber.d("*****data %s %s", e, response.body().getClass().getName());
                    }
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {

            }
        });

    }
}
