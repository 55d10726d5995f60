/*
 * Empty subclass of the scanner library's CaptureActivity; it inherits all behavior unchanged.
 */
package com.zennora.password.show.save.password.analyzer2021.activities;

import com.journeyapps.barcodescanner.CaptureActivity;

public class CaptureActivityPotrait extends CaptureActivity{
}
