/*
 * Generates random passwords from a character set chosen by four check boxes, at a length the user
 * steps between 4 and 20. Any check box change rebuilds allowedCharacters. The generate button
 * draws passLength characters from that set with SecureRandom and shows the result, and the copy
 * button puts the shown text on the clipboard. A back press may show an interstitial ad first.
 */
package com.zennora.password.show.save.password.analyzer2021.activities;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.zennora.password.show.save.password.analyzer2021.R;

import java.security.SecureRandom;
import java.util.Random;

public class RandomPasswordActivity extends BaseActivity {

    TextView passwordTextView, txt_password_length;
    Button generateButton;
    /**
     * Starts at 8 and is kept within 4 to 20 by increasePassLength and decreasePassLength.
     */
    int passLength = 8;
    CheckBox cb_uppercase, cb_lowercase, cb_special_characters, cb_include_numbers;
    /**
     * setAllowedCharacters replaces this initial set at the end of onCreate, so it applies only
     * before then.
     */
    public String allowedCharacters = "0123456789qwertyuiopasdfghjklzxcvbnm@!?";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_random_password);
        getSupportActionBar().setTitle(getString(R.string.app_name_short));

        adView = findViewById(R.id.banner);
        BannerAD();


        cb_uppercase = findViewById(R.id.cb_uppercase);
        // Each of the four listeners rebuilds the whole set from all the check boxes, so the
        // result depends only on their current states, not on the order they were toggled.
        cb_uppercase.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                setAllowedCharacters();
            }
        });


        cb_lowercase = findViewById(R.id.cb_lowercase);
        cb_lowercase.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                setAllowedCharacters();
            }
        });


        cb_include_numbers = findViewById(R.id.cb_include_numbers);
        cb_include_numbers.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                setAllowedCharacters();
            }
        });


        cb_special_characters = findViewById(R.id.cb_special_characters);
        cb_special_characters.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                setAllowedCharacters();
            }
        });





        generateButton = findViewById(R.id.generate_button);
        txt_password_length = findViewById(R.id.txt_password_length);
        txt_password_length.setText(passLength + "");

        passwordTextView = findViewById(R.id.password_text);
        generateButton.setOnClickListener(
                new View.OnClickListener() {
                    public void onClick(View v) {
                        // Reads passLength and allowedCharacters at click time, so length or check
                        // box changes take effect on the next click.
                        passwordTextView.setText(getRandomString(passLength));
                    }
                }
        );

        // Must run after all four check boxes are found, since setAllowedCharacters reads each of
        // them. It makes the set match the layout's initial check states.
        setAllowedCharacters();
    }


    public void increasePassLength() {
        // At 20, a press shows the toast and the length stays 20; the lower bound in
        // decreasePassLength likewise holds at 4.
        if (passLength < 20) {
            passLength = passLength + 1;
            txt_password_length.setText(passLength + "");
        } else {
            Toast.makeText(this, "Password length cant be longer than 20", Toast.LENGTH_LONG).show();
        }

    }

    public void decreasePassLength() {
        if (passLength > 4) {
            passLength = passLength - 1;
            txt_password_length.setText(passLength + "");
        } else {
            Toast.makeText(this, "Password length cant be less than 4", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Joins the checked groups in a fixed order: numbers, special, upper, lower. For example,
     * numbers plus special gives "0123456789@!?/", which is 14 characters. With nothing checked it
     * falls back to "abcdefgh1234", so allowedCharacters is never empty.
     */
    public void setAllowedCharacters() {

        String characters = "";

        // NUMBERS
        if (cb_include_numbers.isChecked()) {
            characters += "0123456789";
        }

        // SPECIAL CHARACTERS
        if (cb_special_characters.isChecked()) {
            characters += "@!?/";
        }

        // UPPERCASE LETTERS
        if (cb_uppercase.isChecked()) {
            characters += "QWERTYUIOPASDFGHJKLZXCVBNM";
        }

        // LOWERCASE LETTERS
        if (cb_lowercase.isChecked()) {
            characters += "qwertyuiopasdfghjklzxcvbnm";
        }

        if(!characters.equals("")) {
            allowedCharacters = characters;
        } else {
            allowedCharacters = "abcdefgh1234";
        }




    }


    public String getRandomString(int sizeOfRandomString) {
        // Each index comes from nextInt(length), which is uniform over 0 to length-1, so with the
        // 14-character set above each character has a 1 in 14 chance per position.
        // allowedCharacters is never empty, so nextInt never receives 0. A size of 0 returns an
        // empty string.
        Random random = new SecureRandom();
        StringBuilder sb = new StringBuilder(sizeOfRandomString);
        for (int i = 0; i < sizeOfRandomString; ++i)
            sb.append(allowedCharacters.charAt(random.nextInt(allowedCharacters.length())));
        return sb.toString();
    }


    /**
     * Dispatches on the clicked view's id; ids other than the three listed do nothing.
     */
    public void buttonClickListener(View v) {
        switch (v.getId()) {
            case R.id.button_add:
                increasePassLength();
                break;

            case R.id.button_subtract:
                decreasePassLength();
                break;

            case R.id.button_copy_clipboard:
                copyToClipboard();
                break;
        }
    }


    public void copyToClipboard() {
        ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // Copies whatever the password view currently shows, which is empty text if nothing has
        // been generated yet.
        ClipData clip = ClipData.newPlainText("Random Password", passwordTextView.getText().toString());
        clipboard.setPrimaryClip(clip);

        Toast.makeText(this, "password copied to clipboard", Toast.LENGTH_LONG).show();
    }


    // back press listener things
    void callSuperBackPress() {
        RandomPasswordActivity.super.onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // If ads are enabled and an interstitial is loaded, leaving waits for the ad to be
        // dismissed or to fail; otherwise the activity leaves immediately.
        if (prefs.getShowAds()) {
            if (mInterstitialAd != null) {
                mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // Called when fullscreen content is dismissed.
                        callSuperBackPress();
                        Log.d("TAG", "The ad was dismissed.");
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        // Called when fullscreen content failed to show.
                        callSuperBackPress();
                        Log.d("TAG", "The ad failed to show.");
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        // Called when fullscreen content is shown.
                        // Make sure to set your reference to null so you don't
                        // show it a second time.
                        mInterstitialAd = null;

                        // Clearing the reference before requesting a new ad keeps the shown ad
                        // from being shown a second time.
                        reqNewInterstitial();
                        Log.d("TAG", "The ad was shown.");
                    }
                });
                // We wait for ad dismissed CallBack
                mInterstitialAd.show(this);
            } else {
                callSuperBackPress();
            }
        } else {
            callSuperBackPress();

        }

    }


    /**
     * Returns the int sum. Overflow wraps as usual in Java, for example Integer.MAX_VALUE + 1
     * gives Integer.MIN_VALUE.
     */
    public static int addTwoNumbers(int a, int b) {
        return a + b;
    }
}
