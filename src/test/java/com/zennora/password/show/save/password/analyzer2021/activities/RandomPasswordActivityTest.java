/*
 * Tests the random password screen through its views. generator builds the activity, click presses
 * one view a set number of times and then drains the main looper, and generate presses the
 * generate button and returns the text shown. The tests cover the length limits, the choice of
 * characters by the checkboxes, copying to the clipboard, and the static addTwoNumbers.
 */
package com.zennora.password.show.save.password.analyzer2021.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.os.Looper;

import com.zennora.password.show.save.password.analyzer2021.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RandomPasswordActivityTest {

    static RandomPasswordActivity generator() {
        return Robolectric.buildActivity(RandomPasswordActivity.class).setup().get();
    }

    /**
     * Each press is a separate click. Toasts raised along the way overwrite each other, so only
     * the last one can be read afterwards.
     */
    static void click(RandomPasswordActivity generator, int id, int times) {
        for (int i = 0; i < times; i++) {
            generator.findViewById(id).performClick();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String generate(RandomPasswordActivity generator) {
        generator.generateButton.performClick();
        return generator.passwordTextView.getText().toString();
    }

    @Test
    public void theLengthStartsAt8AndStaysBetween4And20() {
        RandomPasswordActivity generator = generator();
        assertEquals("8", generator.txt_password_length.getText().toString());

        // 8 plus 13 presses would give 21, but the length stops at 20, and the toast shows that
        // the limit was hit. The generated password then has exactly 20 characters.
        click(generator, R.id.button_add, 13);
        assertEquals("20", generator.txt_password_length.getText().toString());
        assertEquals("Password length cant be longer than 20", ShadowToast.getTextOfLatestToast());
        assertEquals(20, generate(generator).length());

        // 20 minus 17 would give 3, but the length stops at 4.
        click(generator, R.id.button_subtract, 17);
        assertEquals("4", generator.txt_password_length.getText().toString());
        assertEquals("Password length cant be less than 4", ShadowToast.getTextOfLatestToast());
        assertEquals(4, generate(generator).length());
    }

    @Test
    public void theCheckboxesChooseTheCharactersAndNoneCheckedGivesTheFallbackSet() {
        RandomPasswordActivity generator = generator();
        // 12 presses take the default 8 to 20. With uppercase and lowercase unchecked, the checks
        // expect only digits and the characters @ ! ? /.
        click(generator, R.id.button_add, 12);
        generator.cb_uppercase.performClick();
        generator.cb_lowercase.performClick();

        String password = generate(generator);
        assertEquals(20, password.length());
        assertTrue(password, password.matches("[0-9@!?/]+"));

        // With all four boxes unchecked, the password still comes out, drawn from the fallback set
        // that the check limits to a-h and 1-4.
        generator.cb_include_numbers.performClick();
        generator.cb_special_characters.performClick();
        password = generate(generator);
        assertTrue(password, password.matches("[a-h1-4]+"));
    }

    @Test
    public void copyPutsTheShownPasswordOnTheClipboard() {
        RandomPasswordActivity generator = generator();
        String password = generate(generator);

        // Copy puts the text currently shown on the clipboard, so the value read back equals the
        // one from generate.
        click(generator, R.id.button_copy_clipboard, 1);

        ClipboardManager clipboard = generator.getSystemService(ClipboardManager.class);
        assertEquals(password, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void addTwoNumbersAddsWhateverTheFirstNumberIs() {
        // 8 + 2 gives 10.
        assertEquals(10, RandomPasswordActivity.addTwoNumbers(8, 2));
    }
}
