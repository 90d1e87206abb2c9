/*
 * Supplies the expansion-file DownloaderService base with its licensing key, salt and alarm
 * receiver class, all read from Config or ExpansionAlarmReceiver.
 */
package com.qualetor.downloader;

import com.qualetor.sdk.Config;
import com.google.android.vending.expansion.downloader.impl.DownloaderService;

public class ExpansionDownloaderService extends DownloaderService {
	
	public String getPublicKey() {return Config.GOOGLE_LVL_KEY;}	
    public byte[] getSALT() {return Config.GOOGLE_LVL_SALT;}
    public String getAlarmReceiverClassName() {return ExpansionAlarmReceiver.class.getName();}
   
}
