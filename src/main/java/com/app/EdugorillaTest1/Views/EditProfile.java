/*
 * Runs the profile editing screen: it loads the user's profile card and shows it, lets the user
 * pick courses of interest, a state and a city, and submits the changes with or without a new
 * profile picture. Loading is one chain of network calls in a fixed order: getProfileCard, then
 * getCourseOfInterest, then getStates, then getCity, then setUpData, which calls updateUI. Each
 * step starts only from the previous step's success callback. updateUI therefore runs only after
 * profileCardModal, the interest map, the state map and cityMap are all filled. Password and email
 * changes run in their own dialogs, and a new email is confirmed with an OTP before the profile is
 * loaded again.
 */
package com.app.EdugorillaTest1.Views;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Patterns;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.EdugorillaTest1.Application.AppController;
import com.app.EdugorillaTest1.CustomDialogs.Dialogs;
import com.app.EdugorillaTest1.CustomDialogs.ListDialog;
import com.app.EdugorillaTest1.Helpers.Progress_Bar_Helper;
import com.app.EdugorillaTest1.Helpers.Utils;
import com.app.EdugorillaTest1.Modals.CityModal;
import com.app.EdugorillaTest1.Modals.ProfileCardModal;
import com.app.EdugorillaTest1.Modals.Response;
import com.app.EdugorillaTest1.Modals.SignUpModal;
import com.app.EdugorillaTest1.Modals.StateModal;
import com.app.EdugorillaTest1.Modals.TestModals.InterestModal;
import com.app.EdugorillaTest1.R;
import com.app.EdugorillaTest1.Retrofit.ApiClient;
import com.app.EdugorillaTest1.Retrofit.ApiInterface;
import com.doodle.android.chips.ChipsView;
import com.google.android.material.chip.ChipGroup;
import com.google.gson.Gson;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.tuyenmonkey.mkloader.MKLoader;

import de.hdodenhof.circleimageview.CircleImageView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.doodle.android.chips.model.Contact;
import com.kbeanie.multipicker.api.CameraImagePicker;
import com.kbeanie.multipicker.api.ImagePicker;
import com.kbeanie.multipicker.api.callbacks.ImagePickerCallback;
import com.kbeanie.multipicker.api.entity.ChosenImage;
import com.kbeanie.multipicker.api.exceptions.PickerException;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;

import timber.log.Timber;
import com.moengage.core.Properties;
import com.moe.pushlibrary.MoEHelper;

public class EditProfile extends EdugorillaAppCompatActivity {
    @BindView(R.id.progressBar)
    public LinearLayout progressBar;
    @BindView(R.id.full_name)
    public EditText full_name;
    @BindView(R.id.mkLoader)
    public MKLoader mkLoader;
    @BindView(R.id.submit)
    public Button submit;
    @BindView(R.id.btn_submit)
    public Button btn_submit;
    @BindView(R.id.change_photo)
    public ImageView change_photo;
    @BindView(R.id.tv_email)
    public TextView tv_email;
    @BindView(R.id.tv_phone)
    public TextView tv_phone;
    @BindView(R.id.change_password)
    public TextView change_password;
    @BindView(R.id.course_of_interest)
    public TextView course_of_interest;
    @BindView(R.id.page_title)
    public TextView page_title;
    @BindView(R.id.et_state)
    public TextView et_state;
    @BindView(R.id.et_city)
    public TextView et_city;

    /**
     * Chip list of selected courses of interest. It is looked up with findViewById in onCreate
     * rather than bound, and validateData reads its chips to build the comma-separated interest id
     * string.
     */
    public ChipsView chipViews2;
    public ChipGroup chipgroup;

    /**
     * Profile loaded by getProfileCard. updateUI reads it to fill the form.
     */
    public ProfileCardModal profileCardModal;

    public ProgressDialog social_progress;
    /**
     * File path of the image picked last, set only through setImageURL from the picker callbacks.
     * saveDataWithImage uploads it when image_selected is true and it is set.
     */
    public String url;

    /**
     * Sorted state names taken from stateNameList's keys. getStates replaces this list and hands
     * it to the state ListDialog.
     */
    public ArrayList<String> state;

    public Context context;
    /**
     * Nothing in this class assigns new values, so these stay empty strings. saveData sends them
     * as first and last name instead of splitting user_name.
     */
    public String fname = "", lname = "";
    public ImagePicker imagePicker;
    public CameraImagePicker cameraPicker;
    /**
     * Chooses the submit path in validateData: true sends the multipart request with the picture,
     * false sends the text-only request. Once set, it stays true for the life of the activity.
     */
    public boolean image_selected;
    /**
     * Holds the email being changed between sendOtp and the OTP dialog. The dialog reads it for
     * its prompt text and for the verify request.
     */
    public SignUpModal sign_up_modal;
    /**
     * These are kept as fields so that later callbacks can dismiss them: savePassword and
     * onDestroy dismiss the password dialog, and OTP verification dismisses the email dialog.
     */
    public Dialog change_password_password, change_email_address;

    @BindView(R.id.circleImageView)
    public CircleImageView circleImageView;
    @BindView(R.id.close)
    public ImageView close;
    @BindView(R.id.rl_submit)
    public RelativeLayout rl_submit;

    public CityModal current_city;
    public StateModal current_state;


    /**
     * Maps a state id to all cities of that state. setUpData replaces it as a whole, and
     * getCityListOfState reads it.
     */
    public Map<String, CityModal> cityNameList;
    public Map<String, ArrayList<CityModal>> cityMap;
    /**
     * Maps an interest name to its InterestModal. validateData uses it to turn the chip labels
     * back into ids through searchInterest.
     */
    public Map<String, InterestModal> interestNameList;
    /**
     * Maps a state name to its StateModal so that searchState can get the id from the name shown
     * in et_state. Because it is a TreeMap, its keys come out in alphabetical order.
     */
    public Map<String, StateModal> stateNameList;

    //google analytics
    public Tracker mTracker = null;

    @Override
    @SuppressLint("ResourceType")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_profile);

        //google analytics
        AppController application = (AppController) getApplication();
        mTracker = application.getDefaultTracker();
        mTracker.set("&cd", "Edit Profile");
        mTracker.a = true;
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());

        getTheme().obtainStyledAttributes(R.styleable.Dark_Mode);

        context = this;
        state = new ArrayList<>();
        chipViews2 = findViewById(R.id.chipsView2);
        // Accepts every chip without checking it, so any name passed to chipViews2.addChip is added.
        chipViews2.setChipsValidator(new ChipsView.ChipValidator() {
            @Override
            public boolean isValid(Contact chip) {
                return true;
            }
        });
        // In this class, chips are added only by code: updateUI adds the saved interests, and the
        // interest ListDialog adds picked ones.
        chipViews2.setEnabled(false);
        final List<String> choice = new ArrayList<>();
        // TreeMaps keep their keys sorted, so the state and interest pickers built from keySet
        // list names alphabetically. A repeated name replaces the earlier entry.
        cityNameList = new TreeMap<>();
        stateNameList = new TreeMap<>();
        interestNameList = new TreeMap<>();
        cityMap = new TreeMap<>();

        // Fills every @BindView field. Any listener or view access on those fields must come after
        // this line, or it would hit null.
        ButterKnife.bind(this);

        // et_city starts out not clickable. When setAdapter attaches a click listener, Android
        // makes the view clickable again, so the city picker only responds once a state's cities
        // are known.
        et_city.setFocusable(true);
        et_city.setClickable(false);

        rl_submit.setVisibility(View.VISIBLE);

        // onBackPressed always ends the activity with RESULT_OK, whether or not anything was
        // saved.
        close.setOnClickListener(view -> {
            onBackPressed();
        });

        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                validateData();
            }
        });

        change_photo.setOnClickListener(view -> {
            // All three permissions must already be granted to go straight to the camera/gallery
            // choice. If even one is missing, the explanation dialog is shown first, and it leads
            // to askForPermission.
            if (Utils.checkPermissions(Manifest.permission.CAMERA, context)
                    && Utils.checkPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, context)
                    && Utils.checkPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, context)) {
                openUploadDialog();
            } else {
                showPermissinDialog();
            }
        });

        change_password.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showChangePasswordDialog();
            }
        });

        tv_email.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showChangeEmailDialog();
            }
        });

        // Starts the loading chain. Each later step is started from the previous step's
        // onResponse.
        getProfileCard();
    }

    /**
     * Loads the state list, fills stateNameList and the state picker, and then chains to getCity.
     * A failed call shows a toast and ends the chain, so cities are never loaded and updateUI
     * never runs.
     */
    public void getStates() {
        progressBar.setVisibility(View.VISIBLE);
        ApiClient.getInstance().getClient(false).create(ApiInterface.class).getStates().enqueue(new Callback<String>() {
            @Override
            public void onFailure(Call<String> call, Throwable t) {
                Toast.makeText(context, getString(R.string.network_fail_message_one), Toast.LENGTH_SHORT).show();
                Timber.e("Error state: %s", t.getLocalizedMessage());
                progressBar.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onResponse(Call<String> call, retrofit2.Response<String> response) {
                progressBar.setVisibility(View.INVISIBLE);
                try {
                    Timber.d("response state: %s", response.body());
                    // The body is parsed directly as a JSON array of objects with "id" and "name",
                    // not through ApiClient.getResponseModal as the profile and interest calls
                    // are.
                    JSONArray jsonArray = new JSONArray(response.body());

                    for (int i = 0; i < jsonArray.length(); i++) {

                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        StateModal stateModal = new StateModal();
                        stateModal.setId(jsonObject.getString("id"));
                        stateModal.setName(jsonObject.getString("name"));

                        // The key is the display name, so two states with the same name keep only
                        // the one that comes last.
                        stateNameList.put(jsonObject.getString("name"), stateModal);
                    }

                    ArrayAdapter<String> stateAdapter = new ArrayAdapter<String>(context, android.R.layout.simple_dropdown_item_1line, stateNameList.keySet().toArray(new String[stateNameList.keySet().size()]));
                    // Replaces the field with a fresh sorted copy of the names, which the
                    // ListDialog below is given.
                    state = new ArrayList<>(Arrays.asList(stateNameList.keySet().toArray(new String[stateNameList.keySet().size()])));

                    // When a state is picked, setAdapter rebuilds the city picker for that state,
                    // and the city text is cleared so a city from the previous state is not kept.
                    final ListDialog stateAdapterDialog = new ListDialog(state, EditProfile.this, new ListDialog.ContactsAdapterListener2() {
                        @Override
                        public void onContactSelected(String name) {
                            et_state.setText(name);
                            setAdapter(et_state.getText().toString());
                            et_city.setText("");
                        }
                    });

                    // The state picker opens only after this listener is set, so tapping et_state
                    // does nothing until the states have loaded.
                    et_state.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            stateAdapterDialog.popUp(null);
                        }
                    });

                    // Cities are loaded only after states. setUpData ends in updateUI, and
                    // updateUI calls setAdapter, which needs stateNameList to find the state id.
                    getCity();

                } catch (Exception e) {
                    Toast.makeText(context, getString(R.string.network_fail_message_one), Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Rebuilds the city picker for the named state: it maps the name to an id with searchState,
     * gets that id's cities from cityMap, and attaches a new ListDialog to et_city.
     */
    private void setAdapter(String state) {

        // Example: with "Karnataka" mapped to id "17" and cityMap holding "17" with two cities,
        // cities gets both of them. An unknown state name gets a blank StateModal from
        // searchState.
        final ArrayList<CityModal> cities = getCityListOfState(searchState(state).getId());
        ArrayList<String> cityListNames = new ArrayList<>();

        // When there are no cities, the city text is cleared and et_city offers no picker.
        if (cities.size() > 0) {
            for (int i = 0; i < cities.size(); i++) {
                cityListNames.add(cities.get(i).getName());
            }


            final ListDialog cityAdapterDialog = new ListDialog(cityListNames, this, new ListDialog.ContactsAdapterListener2() {
                @Override
                public void onContactSelected(String name) {
                    et_city.setText(name);
                }
            });

            // Each call adds a new dialog and listener in place of the old one, so the picker
            // always shows the cities of the state chosen last.
            et_city.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    cityAdapterDialog.popUp(null);
                }
            });

        } else {
            et_city.setText("");
            et_city.setOnClickListener(null);
        }
    }

    /**
     * Returns the list stored in cityMap itself, not a copy, or a new empty list when the map is
     * empty or has no entry for stateId.
     */
    private ArrayList<CityModal> getCityListOfState(String stateId) {
        ArrayList<CityModal> cityList = new ArrayList<>();
        if (!cityMap.isEmpty() && cityMap.get(stateId) != null)
            cityList = cityMap.get(stateId);

        return cityList;
    }

    /**
     * Groups the raw city rows by state_id and stores the result in cityMap. It then calls
     * updateUI, which is the last step of the loading chain.
     */
    private void setUpData(JSONArray jsonArray) throws Exception {

        // This local map hides the field of the same name. It is built fully and then assigned to
        // the field once, so readers never see a half-built map.
        TreeMap<String, ArrayList<CityModal>> cityMap = new TreeMap<>();

        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject jsonObject = jsonArray.getJSONObject(i);
            ArrayList<CityModal> cities;
            // Example: rows {id 1, state_id "9"} and {id 2, state_id "9"} give one entry, "9" with
            // a list of two cities. The second row finds the list made for the first.
            if (cityMap.containsKey(jsonObject.getString("state_id"))) {
                cities = cityMap.get(jsonObject.getString("state_id"));
            } else {
                cities = new ArrayList<>();
            }

            CityModal cityModal = new CityModal();
            cityModal.setId(jsonObject.getString("id"));
            cityModal.setName(jsonObject.getString("name"));
            cityModal.setState_id(jsonObject.getString("state_id"));
            cities.add(cityModal);
            // When the list already existed, this put stores the same list again. It matters only
            // for the first city of a state.
            cityMap.put(jsonObject.getString("state_id"), cities);
        }

        this.cityMap = cityMap;

        // Reached only after a successful profile, interest, state and city load, so
        // profileCardModal and all the maps are ready for updateUI.
        updateUI();

    }

    /**
     * Asks where the picture should come from. The neutral button leads to openCamera and the
     * positive button to openGallery, and each closes the dialog first.
     */
    private void openUploadDialog() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(context);
        final AlertDialog alertDialog = builder.create();

        alertDialog.setTitle(getString(R.string.upload_picture));
        alertDialog.setMessage(getString(R.string.image_upload_option));
        alertDialog.setButton(DialogInterface.BUTTON_NEUTRAL, getString(R.string.text_camera),
                (dialog, which) -> {
                    dialog.dismiss();
                    //openCamera
                    openCamera();
                });

        alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.text_galary),
                (dialog, which) -> {
                    dialog.dismiss();
                    //openGallery
                    openGallery();
                });
        alertDialog.show();
    }

    /**
     * Passes a successful picker result to the picker that started it: request code 4222 goes to
     * cameraPicker and 3111 to imagePicker. A cancelled result and any other result code only show
     * a toast.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            try {
                // This is set before the result is passed on, so it stays true even if passing it
                // on throws and the error toast is shown; without a picture's path the save sends
                // no picture.
                image_selected = true;
                if (requestCode == CameraImagePicker.PICK_IMAGE_CAMERA) {
                    cameraPicker.submit(data);
                }
                if (requestCode == ImagePicker.PICK_IMAGE_DEVICE) {
                    imagePicker.submit(data);
                }
            } catch (Exception exhe) {
                Toast.makeText(context, getString(R.string.error_while_capturing_image), Toast.LENGTH_LONG).show();
            }
        } else if (resultCode == RESULT_CANCELED) {
            Toast.makeText(context, getString(R.string.not_image_selected), Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(context, getString(R.string.error_while_capturing_image), Toast.LENGTH_LONG).show();
        }

    }

    /**
     * Creates a fresh cameraPicker and sets its callback before starting it. This order matters
     * because onActivityResult later passes the result to this same instance.
     */
    private void openCamera() {
        cameraPicker = new CameraImagePicker(this);
        cameraPicker.callback = new ImagePickerCallback() {

            @Override
            public void onError(String s) {
                Toast.makeText(context, getString(R.string.error_while_capturing_image), Toast.LENGTH_LONG).show();
            }

            @Override
            public void onImagesChosen(List<ChosenImage> list) {
                // Only the first chosen image is used. Its path is kept for the upload, and the
                // file is decoded straight into the avatar as a preview.
                setImageURL(list.get(0).originalPath);
                circleImageView.setImageBitmap(BitmapFactory.decodeFile(list.get(0).originalPath));
            }
        };

        // The inner catch sends PickerException errors to the picker's own onError toast. Any other
        // exception falls through to the outer catch, which shows a shorter toast.
        try {
            try {
                cameraPicker.pickImage();
            } catch (PickerException pickError) {
                pickError.printStackTrace();
                // report picker failures through the picker's own callback
                if (cameraPicker.callback != null) {
                    cameraPicker.callback.onError(pickError.getMessage());
                }
            }
        } catch (Exception e) {
            Toast.makeText(context, getString(R.string.error_while_capturing_image), Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Does the same as openCamera, but for the gallery: it sets up a new imagePicker and its
     * callback, and onActivityResult passes request code 3111 to it.
     */
    private void openGallery() {

        imagePicker = new ImagePicker(this);
        imagePicker.callback = new ImagePickerCallback() {
            @Override
            public void onError(String s) {
                Toast.makeText(context, getString(R.string.error_while_selecting_image), Toast.LENGTH_LONG).show();
            }

            @Override
            public void onImagesChosen(List<ChosenImage> list) {
                setImageURL(list.get(0).originalPath);
                circleImageView.setImageBitmap(BitmapFactory.decodeFile(list.get(0).originalPath));
            }
        };

        imagePicker.cacheLocation = ImagePicker.INTERNAL_APP_DIR;
        imagePicker.pickImage();
    }

    /**
     * Always returns RESULT_OK with the intent that started this activity, then closes it.
     */
    @Override
    public void onBackPressed() {
        setResult(RESULT_OK, getIntent());
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        Progress_Bar_Helper progress_bar = new Progress_Bar_Helper(this, null, new Progress_Bar_Helper.OnProgressClick() {
            @Override
            public void onClick(Object obj) {

            }
        });
    }

    /**
     * The only place url is set. Both picker callbacks call it with the chosen file's path.
     */
    private void setImageURL(String image_url) {
        url = image_url;
    }

    /**
     * Explains why the permissions are needed. Cancel just closes the dialog, and the grant button
     * closes it and starts the Dexter request.
     */
    private void showPermissinDialog() {

        final AlertDialog.Builder builder = new AlertDialog.Builder(context);
        final AlertDialog alertDialog = builder.create();

        alertDialog.setTitle(getString(R.string.text_grant_permissionn));
        alertDialog.setMessage(getString(R.string.permission_message_strorage_and_camera));
        alertDialog.setButton(DialogInterface.BUTTON_NEUTRAL, getString(R.string.text_cancel),
                (dialog, which) -> {
                    dialog.dismiss();
                });

        alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.text_grant_permission),
                (dialog, which) -> {
                    dialog.dismiss();
                    //ask For Permission
                    askForPermission();
                });
        alertDialog.show();
    }

    /**
     * Requests storage and camera permissions together. Once all are granted, the upload choice
     * opens right away. A permanent denial shows a toast, and the picture can't be changed until
     * the permission is granted again outside the app.
     */
    private void askForPermission() {
        Dexter.withActivity(this)
                .withPermissions(
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA)
                .withListener(new MultiplePermissionsListener() {
                    @Override
                    public void onPermissionsChecked(MultiplePermissionsReport report) {
                        if (report.areAllPermissionsGranted()) {
                            openUploadDialog();
                        }
                        if (report.isAnyPermissionPermanentlyDenied()) {
                            Toast.makeText(context, getString(R.string.permission_denied_profile_pic), Toast.LENGTH_SHORT).show();
                        }

                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                        // Continues straight to the system prompt without showing a custom
                        // explanation, since showPermissinDialog has already given one.
                        token.continuePermissionRequest();
                    }
                }).onSameThread().check();
    }

    /**
     * Uploads the profile fields together with the picture at image_url. On a result of 1 it
     * reports the update to the analytics calls and pushes the name, city and state to MoEHelper.
     */
    private void saveDataWithImage(String user_name, String state_name, String city_name, String coi_id, String image_url) {
        // The loader takes the submit button's place while the request runs, and both callbacks
        // put the button back, so a second tap can't be sent in the meantime.
        mkLoader.setVisibility(View.VISIBLE);
        btn_submit.setVisibility(View.INVISIBLE);

        ApiInterface services = ApiClient.getInstance().getClient(false).create(ApiInterface.class);

        // The text fields and the file are each sent with the "multipart/form-data" type. The file
        // goes under the part name "profile_pic" with its own file name.
        File myImageFile = new File(image_url);
        RequestBody requestFile = RequestBody.create(myImageFile, MediaType.get("multipart/form-data"));
        MultipartBody.Part image = MultipartBody.Part.createFormData("profile_pic", myImageFile.getName(), requestFile);

        services.updateProfileWithImage(
                RequestBody.create(MediaType.get("multipart/form-data"), user_name),
                RequestBody.create(MediaType.get("multipart/form-data"), state_name),
                RequestBody.create(MediaType.get("multipart/form-data"), city_name),
                RequestBody.create(MediaType.get("multipart/form-data"), coi_id),
                image)
                .enqueue(new Callback<String>() {
                    @Override
                    public void onFailure(Call<String> call, Throwable t) {
                        Timber.d("response error: %s", t.getLocalizedMessage());
                        mkLoader.setVisibility(View.INVISIBLE);
                        btn_submit.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onResponse(Call<String> call, retrofit2.Response<String> response) {

                        // The data field of the response is read as a number: 0 shows the failure
                        // toast and 1 runs the success branch. Any other number shows nothing.
                        Response res = ApiClient.getResponseModal(response.body());
                        mkLoader.setVisibility(View.INVISIBLE);
                        btn_submit.setVisibility(View.VISIBLE);
                        if (Integer.valueOf(res.getResult().getData()) == 0) {
                            Toast.makeText(EditProfile.this, getString(R.string.network_fail_message_one), Toast.LENGTH_SHORT).show();
                        } else if (Integer.valueOf(res.getResult().getData()) == 1) {
                            Toast.makeText(EditProfile.this, getString(R.string.profile_update_success3), Toast.LENGTH_SHORT).show();

                            // The analytics attributes also carry the app name and package, so
                            // events from different builds can be told apart. Unlike saveData,
                            // this path sends no "coi" value.
                            Properties attributes = new Properties();
                            attributes.addAttribute("name", user_name);
                            attributes.addAttribute("city", city_name);
                            attributes.addAttribute("state", state_name);
                            attributes.addAttribute("app_name", getString(R.string.app_name));
                            attributes.addAttribute("app_package", getPackageName());

                            Bundle bundleparams = new Bundle();
                            bundleparams.putString("name", user_name);
                            bundleparams.putString("city", city_name);
                            bundleparams.putString("state", state_name);
                            AppController.logFacebookEvent(bundleparams, "user_profile_updation");

                            MoEHelper.getInstance(getApplicationContext()).trackEvent("user_profile_updation", attributes);


                            // The name split here is the submitted user_name. Example: "first
                            // second third" gives first_name "first" and last_name "second third",
                            // while a one-word name gets an empty last_name.
                            String full_name = user_name;
                            String s[] = full_name.split(" ", 2);
                            String first_name;
                            String last_name;
                            if (s.length == 1) {
                                first_name = s[0];
                                last_name = "";
                            } else {
                                first_name = s[0];
                                last_name = s[1];
                            }
                            Context appContext = getApplicationContext();
                            // The full name, first name, last name, city, state and a combined
                            // "city, state" address are passed to the MoEHelper instance one by one.
                            MoEHelper.getInstance(appContext).setFullName(full_name);
                            MoEHelper.getInstance(appContext).setFirstName(first_name);
                            MoEHelper.getInstance(appContext).setLastName(last_name);
                            MoEHelper.getInstance(appContext).setUserAttribute("city", city_name);
                            MoEHelper.getInstance(appContext).setUserAttribute("state", state_name);
                            MoEHelper.getInstance(appContext).setUserAttribute("address", city_name + ", " + state_name);

                        }

                        Timber.d("Response success:   %s", response.body());
                    }
                });
    }

    /**
     * Sends the profile fields without a picture. On a result of 1 it reports the update like
     * saveDataWithImage, and also sends the "coi" interest ids as an attribute and a parameter.
     */
    private void saveData(String user_name, String state_name, String city_name, String coi_id) {
        mkLoader.setVisibility(View.VISIBLE);
        btn_submit.setVisibility(View.INVISIBLE);

        ApiInterface services = ApiClient.getInstance().getClient(false).create(ApiInterface.class);

        services.updateProfileWithoutImage(
                RequestBody.create(MediaType.get("multipart/form-data"), user_name),
                RequestBody.create(MediaType.get("multipart/form-data"), state_name),
                RequestBody.create(MediaType.get("multipart/form-data"), city_name),
                RequestBody.create(MediaType.get("multipart/form-data"), coi_id))
                .enqueue(new Callback<String>() {
                    @Override
                    public void onFailure(Call<String> call, Throwable t) {
                        Timber.d("response error: %s", t.getLocalizedMessage());
                        mkLoader.setVisibility(View.INVISIBLE);
                        btn_submit.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onResponse(Call<String> call, retrofit2.Response<String> response) {
                        mkLoader.setVisibility(View.INVISIBLE);
                        btn_submit.setVisibility(View.VISIBLE);
                        // The loader and button are reset before the response is parsed, so the
                        // button comes back even if parsing throws.
                        Response res = ApiClient.getResponseModal(response.body());
                        if (Integer.valueOf(res.getResult().getData()) == 0) {
                            Toast.makeText(EditProfile.this, getString(R.string.network_fail_message_one), Toast.LENGTH_SHORT).show();
                        } else if (Integer.valueOf(res.getResult().getData()) == 1) {
                            Toast.makeText(EditProfile.this, getString(R.string.profile_update_success3), Toast.LENGTH_SHORT).show();
                            Properties attributes = new Properties();
                            attributes.addAttribute("name", user_name);
                            attributes.addAttribute("city", city_name);
                            attributes.addAttribute("state", state_name);
                            attributes.addAttribute("coi", coi_id);
                            attributes.addAttribute("app_name", getString(R.string.app_name));
                            attributes.addAttribute("app_package", getPackageName());

                            Context appContext = getApplicationContext();

                            Bundle bundleparams = new Bundle();
                            bundleparams.putString("name", user_name);
                            bundleparams.putString("city", city_name);
                            bundleparams.putString("state", state_name);
                            bundleparams.putString("coi", coi_id);
                            AppController.logFacebookEvent(bundleparams, "user_profile_updation");

                            MoEHelper.getInstance(appContext).trackEvent("user_profile_updation", attributes);
                            MoEHelper.getInstance(appContext).setFullName(user_name);
                            // First and last name are user_name split at its first space.
                            String[] names = user_name.split(" ", 2);
                            MoEHelper.getInstance(appContext).setFirstName(names[0]);
                            MoEHelper.getInstance(appContext).setLastName(names.length > 1 ? names[1] : "");
                            MoEHelper.getInstance(appContext).setUserAttribute("city", city_name);
                            MoEHelper.getInstance(appContext).setUserAttribute("state", state_name);
                            MoEHelper.getInstance(appContext).setUserAttribute("coi", coi_id);
                            MoEHelper.getInstance(appContext).setUserAttribute("address", city_name + ", " + state_name);

                        }
                        Timber.d("Response success:   %s", response.body());
                    }
                });
    }


    /**
     * Fills the form from profileCardModal: avatar, name, and the state, city, email and phone
     * when an address exists. It then adds the saved interests as chips and builds the city picker
     * for the shown state.
     */
    private void updateUI() {

        progressBar.setVisibility(View.INVISIBLE);
        // Uses the user_profile drawable as the fallback image.
        Utils.LoadImage(context, circleImageView, profileCardModal.getProfileImage(), R.drawable.user_profile);

        full_name.setText(profileCardModal.getName());

        // The address is read as "city, state". Example: "Pune, Maharashtra" puts "Maharashtra" in
        // et_state and "Pune" in et_city. Email and phone are filled only when an address exists.
        if (profileCardModal.getAddress() != null && !profileCardModal.getAddress().equals("")) {
            et_state.setText(profileCardModal.getAddress().split(",")[1].trim());
            et_city.setText(profileCardModal.getAddress().split(",")[0].trim());
            Timber.d("City: %s", profileCardModal.getAddress());
            tv_email.setText(profileCardModal.getEmail());
            tv_phone.setText(profileCardModal.getPhoneNo());
        }

        // Each saved interest becomes a chip without going through the ListDialog, so onChipAdded
        // is what keeps it out of the picker's choices.
        if (profileCardModal.getCoi() != null) {

            for (int i = 0; i < profileCardModal.getCoi().size(); i++) {
                String chip = profileCardModal.getCoi().get(i);
                chipViews2.addChip(chip, null, new Contact(null, null, chip, chip, null), false);
            }


        }

        // Builds the city picker for the state just shown. This needs stateNameList and cityMap,
        // which the earlier steps of the chain have already filled.
        setAdapter(et_state.getText().toString());


    }

    /**
     * First step of the loading chain. It is also called again after an email change succeeds, and
     * it runs the whole chain once more to refresh the screen.
     */
    public void getProfileCard() {
        progressBar.setVisibility(View.VISIBLE);
        ApiClient.getInstance().getClient(false).create(ApiInterface.class).getProfileCard().enqueue(new Callback<String>() {
            @Override
            public void onFailure(Call<String> call, Throwable t) {
                Toast.makeText(context, getString(R.string.network_fail_message_one), Toast.LENGTH_SHORT).show();
                Timber.e("Error profile card: %s", t.getLocalizedMessage());
                progressBar.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onResponse(Call<String> call, retrofit2.Response<String> response) {
                // The response is unwrapped with ApiClient.getResponseModal, and its data string
                // is parsed into a ProfileCardModal.
                Gson gson = new Gson();
                Response res = ApiClient.getResponseModal(response.body());
                progressBar.setVisibility(View.INVISIBLE);
                try {
                    Timber.d("response profile card: %s", response.body());

                    profileCardModal = gson.fromJson(res.getResult().getData(), ProfileCardModal.class);

                    // The interests are loaded only after profileCardModal is set, because the end
                    // of the chain, updateUI, reads it.
                    getCourseOfInterest();

                } catch (Exception e) {
                    Toast.makeText(context, getString(R.string.network_fail_message_one), Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Loads every course of interest, sets up the interest picker and keeps its choice list in
     * step with the chips, then chains to getStates.
     */
    public void getCourseOfInterest() {
        progressBar.setVisibility(View.VISIBLE);
        ApiClient.getInstance().getClient(false).create(ApiInterface.class).getAllInterests().enqueue(new Callback<String>() {
            @Override
            public void onFailure(Call<String> call, Throwable t) {
                Toast.makeText(context, getString(R.string.network_fail_message_one), Toast.LENGTH_SHORT).show();
                Timber.e("Error interest: %s", t.getLocalizedMessage());
                progressBar.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onResponse(Call<String> call, retrofit2.Response<String> response) {
                progressBar.setVisibility(View.INVISIBLE);

                Response res = ApiClient.getResponseModal(response.body());
                try {
                    Timber.d("response interest: %s", response.body());
                    // The data is an array of pairs. Example: [["12","Banking"]] gives an
                    // InterestModal with id "12" and name "Banking", stored under the key
                    // "Banking".
                    JSONArray jsonArray = new JSONArray(res.getResult().getData());

                    for (int i = 0; i < jsonArray.length(); i++) {
                        InterestModal interestModal = new InterestModal();
                        interestModal.setId(jsonArray.getJSONArray(i).getString(0));
                        interestModal.setName(jsonArray.getJSONArray(i).getString(1));
                        interestNameList.put(jsonArray.getJSONArray(i).getString(1), interestModal);
                    }

                    // This list belongs to the dialog below and starts with every interest name,
                    // in sorted order. The chip listener then takes names out and puts them back.
                    final ArrayList<String> choice = new ArrayList<String>(
                            Arrays.asList(interestNameList.keySet().toArray(new String[interestNameList.keySet().size()])));
                    final ListDialog listDialog = new ListDialog(choice, EditProfile.this, new ListDialog.ContactsAdapterListener2() {
                        @Override
                        public void onContactSelected(String name) {
                            chipViews2.addChip(name, null, new Contact(null, null, name, null, null),false);
                        }
                    });

                    // Adding a chip removes its name from the picker's choices, and deleting it
                    // puts the name back at the end. This way a course already picked isn't
                    // offered again.
                    chipViews2.setChipsListener(new ChipsView.ChipsListener() {
                        @Override
                        public void onChipAdded(ChipsView.Chip chip) {
                            choice.remove(chip.contact.displayName);
                        }

                        @Override
                        public void onChipDeleted(ChipsView.Chip chip) {
                            choice.add(chip.contact.displayName);
                        }

                        @Override
                        public void onTextChanged(CharSequence text) {

                        }

                        @Override
                        public boolean onInputNotRecognized(String text) {
                            return false;
                        }
                    });

                    course_of_interest.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The chip view is passed to popUp together with the dialog.
                            listDialog.popUp(chipViews2);
                        }
                    });

                    // States are loaded only after interests succeed, which keeps the chain
                    // strictly in order.
                    getStates();

                } catch (Exception e) {
                    Toast.makeText(context, getString(R.string.network_fail_message_one), Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * Loads every city and passes the array to setUpData. A parse failure shows the same network
     * toast, and the chain ends before updateUI.
     */
    public void getCity() {
        progressBar.setVisibility(View.VISIBLE);
        ApiClient.getInstance().getClient(false).create(ApiInterface.class).getCities().enqueue(new Callback<String>() {
            @Override
            public void onFailure(Call<String> call, Throwable t) {
                Toast.makeText(context, getString(R.string.network_fail_message_one), Toast.LENGTH_SHORT).show();
                Timber.e("Error city: %s", t.getLocalizedMessage());
                progressBar.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onResponse(Call<String> call, retrofit2.Response<String> response) {
                progressBar.setVisibility(View.INVISIBLE);
                try {
                    Timber.d("response city: %s", response.body());
                    // As with states, the body is parsed directly as a JSON array of objects with
                    // "id", "name" and "state_id".
                    JSONArray jsonArray = new JSONArray(response.body());

                    setUpData(jsonArray);


                } catch (Exception e) {
                    Toast.makeText(context, getString(R.string.network_fail_message_one), Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * Returns the StateModal stored under this exact name. When the name is missing or the map is
     * empty, it returns a new blank StateModal.
     */
    private StateModal searchState(String state) {

        StateModal stateModal = new StateModal();
        if (!stateNameList.isEmpty() && stateNameList.get(state) != null)
            stateModal = stateNameList.get(state);

        return stateModal;
    }

    /**
     * When the map has entries, it returns the map's value for the name directly. Only an empty
     * map makes it return a blank InterestModal.
     */
    private InterestModal searchInterest(String interest) {

        InterestModal interestModal = new InterestModal();
        if (!interestNameList.isEmpty())
            interestModal = interestNameList.get(interest);

        return interestModal;
    }

    /**
     * Follows the same pattern as searchInterest, but looks in cityNameList.
     */
    private CityModal searchCity(String city) {

        CityModal cityModal = new CityModal();
        if (!cityNameList.isEmpty())
            cityModal = cityNameList.get(city);

        return cityModal;
    }

    /**
     * Checks the name, state and city in that order and shows a toast for the first one that is
     * empty. Once all three are set, it builds the interest id list and chooses between the
     * picture and text-only save.
     */
    private void validateData() {
        if (TextUtils.isEmpty(full_name.getText().toString())) {
            Toast.makeText(context, getString(R.string.text_missing_name), Toast.LENGTH_LONG).show();
        } else if (et_state.getText().toString().isEmpty()) {
            Toast.makeText(context, getString(R.string.state_field_empty), Toast.LENGTH_LONG).show();
        } else if (et_city.getText().toString().isEmpty()) {
            Toast.makeText(context, getString(R.string.city_field_is_empty), Toast.LENGTH_LONG).show();
        } else {
            // The values sent as state and city are the names shown in the text views, not ids.
            String name = full_name.getText().toString();
            String state_id = et_state.getText().toString();
            String city_id = et_city.getText().toString();
            // Each chip label is mapped back to its interest id and joined with commas. Example:
            // chips for interests with ids "3" and "7" give "3,7", and no chips give an empty
            // string.
            StringBuffer coi_id = new StringBuffer();
            for (int i = 0; i < chipViews2.getChips().size(); i++) {
                coi_id.append(searchInterest(chipViews2.getChips().get(i).contact.displayName).getId());
                if (i != chipViews2.getChips().size() - 1) {
                    coi_id.append(",");
                }
            }

            // The multipart upload is used only after a picker result has given a picture's path.
            // Otherwise the text-only request is sent.
            if (image_selected && url != null) {
                saveDataWithImage(name, state_id, city_id, coi_id.toString(), url);
            } else {
                saveData(name, state_id, city_id, coi_id.toString());
            }
        }
    }


    /**
     * Builds a new password dialog each time it is called and keeps it in
     * change_password_password, so savePassword can close it when the change succeeds.
     */
    private void showChangePasswordDialog() {
        change_password_password = new Dialog(context);
        change_password_password.requestWindowFeature(Window.FEATURE_NO_TITLE);
        change_password_password.setContentView(R.layout.change_password_dialog_design);
        change_password_password.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // The window's current attributes are copied, and only the width and height are changed to
        // WRAP_CONTENT, so the dialog keeps its other settings.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(change_password_password.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        change_password_password.getWindow().setAttributes(lp);

        Button save = (Button) change_password_password.findViewById(R.id.save_password);
        EditText old_password = (EditText) change_password_password.findViewById(R.id.et_old_password);
        EditText new_password = (EditText) change_password_password.findViewById(R.id.et_new_password);
        EditText confirm_new_password = (EditText) change_password_password.findViewById(R.id.et_new_confirm_password);
        // This loader belongs to the dialog and hides the activity's mkLoader field inside this
        // method. savePassword receives it so it can swap it with the dialog's save button.
        MKLoader mkLoader = (MKLoader) change_password_password.findViewById(R.id.MKLoader);

        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checks run in order: old password, new password, at least 6 characters, then the
                // confirmation must match. Example: "abc12" fails the length check before the
                // match check is reached.
                if (TextUtils.isEmpty(old_password.getText().toString())) {
                    Toast.makeText(EditProfile.this, getString(R.string.enter_old_Password_), Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(new_password.getText().toString())) {
                    Toast.makeText(EditProfile.this, getString(R.string.enter_new_passwrd_), Toast.LENGTH_SHORT).show();
                } else if (new_password.getText().length() < 6) {
                    Toast.makeText(EditProfile.this, getString(R.string.password_must_be_6_digits), Toast.LENGTH_SHORT).show();
                } else if (!confirm_new_password.getText().toString().equals(new_password.getText().toString())) {
                    Toast.makeText(EditProfile.this, getString(R.string.passwords_do_not_match), Toast.LENGTH_SHORT).show();
                } else {
                    savePassword(old_password.getText().toString(), new_password.getText().toString(), mkLoader, save);
                }
            }
        });

        change_password_password.show();

    }

    /**
     * Sends the old and new password as JSON. A result of 0 is shown as a wrong old password, and
     * a result of 1 closes the dialog.
     */
    private void savePassword(String oldPass, String newPass, MKLoader mkLoader, Button save) {
        mkLoader.setVisibility(View.VISIBLE);
        save.setVisibility(View.INVISIBLE);

        ApiInterface service = ApiClient.getInstance().getClient(false).create(ApiInterface.class);
        // new_conf_pass gets newPass itself, which is correct because the dialog has already
        // checked that the confirmation matches.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("new_conf_pass", newPass);
            jsonObject.put("old_pass", oldPass);
            jsonObject.put("new_pass", newPass);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        service.ChangePassword(RequestBody.create(MediaType.get("application/json"), jsonObject.toString())).enqueue(new Callback<String>() {
            @Override
            public void onFailure(Call<String> call, Throwable t) {
                Timber.d("Change Password error: %s", t.getLocalizedMessage());
                mkLoader.setVisibility(View.INVISIBLE);
                save.setVisibility(View.VISIBLE);
                Toast.makeText(EditProfile.this, getString(R.string.network_fail_message_one), Toast.LENGTH_LONG).show();
            }

            @Override
            public void onResponse(Call<String> call, retrofit2.Response<String> response) {
                Timber.d("Change Password response: %s", response.body());
                Response res = ApiClient.getResponseModal(response.body());
                mkLoader.setVisibility(View.INVISIBLE);
                save.setVisibility(View.VISIBLE);
                if (Integer.valueOf(res.getResult().getData()) == 0) {
                    Toast.makeText(EditProfile.this, getString(R.string.old_Password_wrong), Toast.LENGTH_LONG).show();
                } else if (Integer.valueOf(res.getResult().getData()) == 1) {
                    Toast.makeText(EditProfile.this, getString(R.string.password_change_success), Toast.LENGTH_LONG).show();

                    // The dialog stays open on any result other than 1, so the user can try again.
                    Dialogs.dismissDialog(change_password_password);

                }
            }
        });
    }

    /**
     * Builds a new dialog for entering the new email and, once the entry passes the checks, sends
     * an OTP to that address.
     */
    private void showChangeEmailDialog() {
        change_email_address = new Dialog(context);
        change_email_address.requestWindowFeature(Window.FEATURE_NO_TITLE);
        change_email_address.setContentView(R.layout.change_email_dialog_design);
        change_email_address.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(change_email_address.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        change_email_address.getWindow().setAttributes(lp);

        Button btn_change_email_address = (Button) change_email_address.findViewById(R.id.btn_change_email);
        EditText new_email_address = (EditText) change_email_address.findViewById(R.id.et_new_email_address);

        // Only the button's text color changes with the entry: white while something is typed, and
        // the disabled color when the field is empty. Taps are still handled in both cases.
        new_email_address.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(new_email_address.getText().toString())) {
                    btn_change_email_address.setTextColor(getResources().getColor(R.color.html_white));
                } else {
                    btn_change_email_address.setTextColor(getResources().getColor(R.color.disable_text_color));
                }
            }
        });

        btn_change_email_address.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Non-empty text whose trimmed value is no email address is rejected
                // first. Empty text is caught by the next branch.
                if (new_email_address.getText().toString().length() > 0 && !Patterns.EMAIL_ADDRESS.matcher(new_email_address.getText().toString().trim()).matches()) {
                    Toast.makeText(EditProfile.this, getString(R.string.text_email_not_valid), Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(new_email_address.getText().toString())) {
                    Toast.makeText(EditProfile.this, getString(R.string.emailisempty), Toast.LENGTH_SHORT).show();

                } else {
                    // The email that was entered is stored in sign_up_modal, because the OTP
                    // dialog reads it later for display and verification.
                    sign_up_modal = new SignUpModal();
                    sign_up_modal.setEmail(new_email_address.getText().toString());

                    Utils.hideSoftKeyboard(context);
                    sendOtp(sign_up_modal);
                }
            }
        });

        change_email_address.show();
    }

    /**
     * Asks the server to send an OTP to the new email. When the response status is true, the OTP
     * dialog opens. Otherwise the server's message is shown.
     */
    private void sendOtp(SignUpModal modal) {

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("email", modal.getEmail());
        } catch (Exception e) {
            Toast.makeText(context, getString(R.string.network_fail_message_one), Toast.LENGTH_SHORT).show();
        }

        // The request body is the JSON text with the "application/json" type.
        RequestBody body = RequestBody.create(MediaType.get("application/json"), jsonObject.toString());
        final ApiInterface apiInterface = ApiClient.getInstance().getClient(false).create(ApiInterface.class);

        apiInterface.sendEmailOtpToVerify(body).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, retrofit2.Response<String> response) {
                Response res = ApiClient.getResponseModal(response.body());

                // The email dialog stays open under the OTP dialog, and it is dismissed only after
                // the OTP has been verified.
                if (res.getStatus()) {
                    showOtpPopUpAndVerifyOtp();
                    mkLoader.setVisibility(View.INVISIBLE);
                } else {
                    Toast.makeText(EditProfile.this, res.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                Toast.makeText(EditProfile.this, getString(R.string.network_fail_message_one), Toast.LENGTH_SHORT).show();
            }
        });


    }


    /**
     * Shows the OTP entry dialog. It sends the stored email and the typed OTP for verification
     * and, on success, closes every dialog and reloads the profile.
     */
    private void showOtpPopUpAndVerifyOtp() {

        final Dialog otp_dialog_box = new Dialog(context);
        otp_dialog_box.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Back and outside taps don't close this dialog, so it can be left only through the close
        // icon or a successful check.
        otp_dialog_box.setCancelable(false);
        otp_dialog_box.setContentView(R.layout.check_otp_dialog_design);
        final TextView text_mobile_otp_verification = (TextView) otp_dialog_box.findViewById(R.id.text_mobile_otp_verification);
        Button btn_verify = (Button) otp_dialog_box.findViewById(R.id.btn_verify);
        ImageView iv_close = (ImageView) otp_dialog_box.findViewById(R.id.iv_close);

        final EditText edt_otp = otp_dialog_box.findViewById(R.id.et_otp);

        otp_dialog_box.show();

        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                otp_dialog_box.dismiss();

            }
        });

        text_mobile_otp_verification.setText(getString(R.string.enter_otp_text) + "\n" + sign_up_modal.getEmail());

        btn_verify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String otp = edt_otp.getText().toString();
                // Anything shorter than 6 characters is rejected before any request is made.
                // Longer input is sent as it is.
                if (otp.length() < 6) {
                    Toast.makeText(context, getString(R.string.invalid_otp), Toast.LENGTH_SHORT).show();
                } else {

                    // This blocking progress dialog is stored in social_progress, and both
                    // response paths and the failure path dismiss it.
                    social_progress = new ProgressDialog(context);
                    social_progress.setMessage(context.getResources().getString(R.string.verifying_otp));
                    social_progress.setCancelable(false);
                    social_progress.show();

                    final ApiInterface apiInterface = ApiClient.getInstance().getClient(false)
                            .create(ApiInterface.class);

                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("email", sign_up_modal.getEmail());
                        jsonObject.put("otp", otp);
                    } catch (Exception e) {
                        Toast.makeText(context, getString(R.string.network_fail_message_one), Toast.LENGTH_SHORT).show();
                    }

                    RequestBody body = RequestBody.create(MediaType.get("application/json"), jsonObject.toString());

                    apiInterface.verifyOtpForEmailUpdate(body).enqueue(new Callback<String>() {
                        @Override
                        public void onFailure(Call<String> call, Throwable t) {
                            Toast.makeText(context, getString(R.string.network_fail_message_one), Toast.LENGTH_SHORT).show();
                            social_progress.dismiss();
                        }

                        @Override
                        public void onResponse(Call<String> call, retrofit2.Response<String> response) {
                            Response res = ApiClient.getResponseModal(response.body());
                            // On success the OTP, progress and email dialogs are all closed, and
                            // getProfileCard runs the loading chain again so the new email shows
                            // up.
                            if (res.getStatus()) {
                                Toast.makeText(context, getString(R.string.text_success), Toast.LENGTH_SHORT).show();

                                otp_dialog_box.dismiss();
                                social_progress.dismiss();
                                change_email_address.dismiss();
                                getProfileCard();

                            } else {
                                // On rejection the OTP field is cleared and the dialog stays open
                                // for another try.
                                social_progress.dismiss();
                                edt_otp.getText().clear();
                                Toast.makeText(context, res.getMsg(), Toast.LENGTH_SHORT).show();
                            }


                        }
                    });


                }
            }
        });
    }


    /**
     * The password dialog is dismissed when the activity is destroyed, so it doesn't outlive the
     * activity's window.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        Dialogs.dismissDialog(change_password_password);
    }
}
