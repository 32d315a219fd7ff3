/*
 * Opens the device's email app through a chooser, either with fixed feedback fields or with a
 * recipient, subject and body given by the caller. When no installed app can handle a mailto link,
 * it shows a toast instead.
 */
package com.dorvivio.android.font.glad.arabica.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

public class LaunchEmailUtil {

    /**
     * Method to open email app
     *
     * @param context - context
     */
    public static void launchEmailToIntent(Context context) {
        String receiver = "support@mail.example";
        String subject = "[" + "Round Fonts" + "] " + "Feedback";
        String body = "Feedback:\n";
        Intent sendEmail = new Intent(Intent.ACTION_SENDTO);
        sendEmail.setData(Uri.parse("mailto:" + receiver));
        // ACTION_SENDTO with a mailto URI matches only email apps. A null result means none is
        // installed, and starting the intent anyway would throw ActivityNotFoundException.
        if (sendEmail.resolveActivity(context.getPackageManager()) != null) {
            sendEmail.putExtra(Intent.EXTRA_SUBJECT, subject);
            sendEmail.putExtra(Intent.EXTRA_TEXT, body);
            context.startActivity(Intent.createChooser(sendEmail, "Send feedback"));
        } else {
            Toast.makeText(context, "Your device does not have an email client!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Works like launchEmailToIntent, but all three fields come from the caller and the chooser
     * has a different title.
     */
    public static void sendEmail(Context context, String to, String subject, String body) {
        Intent sendEmail = new Intent(Intent.ACTION_SENDTO);
        sendEmail.setData(Uri.parse("mailto:" + to));
        if (sendEmail.resolveActivity(context.getPackageManager()) != null) {
            sendEmail.putExtra(Intent.EXTRA_SUBJECT, subject);
            sendEmail.putExtra(Intent.EXTRA_TEXT, body);
            context.startActivity(Intent.createChooser(sendEmail, "Send error details"));
        } else {
            Toast.makeText(context, "Your device does not have an email client!", Toast.LENGTH_SHORT).show();
        }
    }

}
