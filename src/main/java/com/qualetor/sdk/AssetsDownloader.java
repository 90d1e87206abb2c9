/*
 * Keeps a local folder of extra assets in step with a remote JSON manifest. The constructor
 * downloads the manifest into a temp folder, and its callback calls processManifestJson. That
 * method compares the manifest's timestamp with the copy in the target folder. If they differ,
 * getFileSizes walks the manifest tree, skipping other resolutions and files whose md5 already
 * matches. downloadFiles then fetches the remaining files one at a time. Each completed download
 * calls downloadFiles again, and the last call moves everything from temp into the target. Every
 * step shares the per-instance lists mFilesToDownload and mFilesDownloaded.
 */
package com.qualetor.sdk;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.os.StatFs;
import android.util.Log;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Ion;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.IOException;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.cocos2dx.lib.Cocos2dxActivity;

public class AssetsDownloader {

	
	/**
	 * Returns an instance of AssetsDownloader by folder name
	 * @param url
	 * @param folder
	 * @param resolution 
	 * @return
	 */
	public static AssetsDownloader getInstanceByFolder(String url, String folder, String resolution) {
		// Keeps one instance per folder, and the constructor starts the download, so only the
		// first call for a folder does any work; a later call's url and resolution are ignored.
		if (!mInstances.containsKey(folder)) {
			mInstances.put(folder, new AssetsDownloader(url, folder, resolution));
		}
		return mInstances.get(folder);
	}	
	
	protected boolean processManifestJson(File json) {
		Log.d(TAG,"processManifestJson");
		
		JsonObject assetsJson = parse(json);
		if (assetsJson == null) {
			Log.d(TAG,"Parse json failed");
			return false;
		}
		// The previous manifest lives in the target folder under the same file name; it is null on
		// first run or when unreadable, and then everything is compared by md5.
		mExistingJson = parse(new File(mTargetFolder, json.getName()));
		
		// Equal timestamps mean the target already holds this manifest's content, and nothing is
		// fetched.
		if (mExistingJson == null || mExistingJson.get("timestamp").getAsDouble() != assetsJson.get("timestamp").getAsDouble()) {
			
			JsonArray list = assetsJson.get("files").getAsJsonArray();
		
			mFilesAndSizes = getFileSizes(list, "");
			double totalSize = getTotalDownloadSize(mFilesAndSizes);
			Log.d(TAG,"Total download size:" + String.valueOf(totalSize));
			Log.d(TAG,String.valueOf(mFilesAndSizes.size()));
			// The order comes from the HashMap's key set, so the download order is not the
			// manifest order.
			mFilesToDownload = new ArrayList<String>(mFilesAndSizes.keySet());
			Log.d(TAG,"mFilesToDownload:" + mFilesToDownload.toString());
			downloadFiles();
		} else {
			// Nothing to download
			Log.d(TAG,"Manifest timestamp not updated. Nothing to update");
		}
		return true;
		
	}
	
	/**
	 * Downloads run strictly one after another: each success callback re-enters this method with
	 * the next name, and the empty list ends the chain.
	 */
	protected void downloadFiles() {
		if (mFilesToDownload.isEmpty()) {
			Log.d(TAG,"All files downloaded");
			moveDownloadedFiles();
			return;
		}
		final String fileName = mFilesToDownload.remove(0);
		Log.d(TAG,"fileName:" + fileName);
		String url = mSourceUrlLocation + fileName;
		Log.d(TAG,"url:" + url);
		final File fileTempPath = new File(mTempFolder, fileName);
		Log.d(TAG,"url:" + fileTempPath.toString());
		Log.d(TAG,"createFolder:" + fileTempPath.getParent());
		if (createFolder(new File(fileTempPath.getParent()))) {
			// Clears any earlier partial copy before Ion writes the new one.
			deleteFile(fileTempPath);
			Ion.with(mContext).load(url).noCache().write(fileTempPath).setCallback(new FutureCallback<File>() {
			    @Override
			    public void onCompleted(Exception e, File file) {
			        // On failure the chain stops here, so moveDownloadedFiles is not reached and
			        // the target manifest keeps its old timestamp; the next run compares again.
			        if (e != null) {
			        	Log.e(TAG,e.getMessage(),e);
			        } else {
			        	Log.d(TAG,"File downloaded:" + file.getPath());
			        	mFilesDownloaded.add(fileName);
			        	downloadFiles();
			        }
			    }
			});
		}
	
	}
	
	protected void moveDownloadedFiles() {
		// The manifest is added last, so it reaches the target only after every downloaded file
		// has been moved.
		mFilesDownloaded.add(mManifestFileName);
		Iterator<String> iterator = mFilesDownloaded.iterator();
		while (iterator.hasNext()) {
			String filePath = iterator.next();
			File source = new File(mTempFolder, filePath);
			File target = new File(mTargetFolder, filePath);
			Log.d(TAG,"Moving file:" + source.toString() + " -- " + target.toString());
			// Deletes the old target file first, so the rename below writes into a free path.
			deleteFile(target);
			createFolder(new File(target.getParent()));
			source.renameTo(target);			
		}
		
	}
	
	
	
	/**
	 * Sums the per-file sizes from the manifest; an empty map gives 0. The result is only logged.
	 */
	protected double getTotalDownloadSize(HashMap<String, Integer> fileAndSizes) {
		 Iterator<Map.Entry<String, Integer>> iterator = fileAndSizes.entrySet().iterator();
		 double totalDownload = 0;
		 while (iterator.hasNext()) {
		        Map.Entry<String, Integer> pair = iterator.next();
		        Integer size = pair.getValue();
		        totalDownload += size;
		 }
		 return totalDownload;
	}
	
	protected boolean shouldDownloadFolder(String folder) {
		Log.d(TAG,"Should download:" + folder+ "   " + mResolution);
		// Matches resolution folders such as "/Assets/2x" or "/Assets/1.5x". With mResolution
		// "2x", "/Assets/1.5x" is skipped and "/Assets/2x" is kept. "/Assets/common" does not
		// match and is always walked.
		if (folder.matches("/Assets/[0-9]+(\\.[0-9]+)?x")) {
			// if folder is a different resolution should not be downloaded
			if (!folder.equals("/Assets/" + mResolution)) {
				return false;
			}
		}
		return true;
	}
	
	/**
	 * Should download file if it does not exist or md5 does not match.
	 * A file already in the temp folder with a matching md5 is marked as downloaded.
	 * @param fileName path of the file relative to the assets folder
	 * @param md5 expected md5 hash of the file
	 * @return true if the file has to be downloaded
	 */
	protected boolean shouldDownloadFile(String fileName, String md5) {
		Log.d(TAG,fileName + " - "  + md5);
		
		// check if existing in target. If exists do not download
		File targetFile = new File(mTargetFolder, fileName);
		
		// md5 returns an empty string for a missing or unreadable file, which does not equal a
		// 32-character digest, so such a file falls through to the next check.
		if (md5(targetFile).equals(md5)) {
			Log.d(TAG,"File exists and md5 matches:" + fileName);
			return false;
		}
		
		// check if exists in temp
		File tempFile = new File(mTempFolder, fileName);
		if (md5(tempFile).equals(md5)) {
			// Do not download
			Log.d(TAG,"Temp File exists and md5 matches:" + fileName);
			// A temp copy that already matches is never fetched again, but it is still recorded
			// here so moveDownloadedFiles moves it.
			mFilesDownloaded.add(fileName);
			return false;
		}
		
		return true;
	}
	
	/**
	 * Streams the file through MD5 in 4 KB chunks and returns the 32-character lowercase hex
	 * digest, or an empty string on any exception.
	 */
	public static String md5(File file) {

	    try (FileInputStream fis = new FileInputStream(file)) {
	        byte[] dataBytes = new byte[1024*4];
	        MessageDigest md = MessageDigest.getInstance("MD5");

	        int nread = 0; 
	        while ((nread = fis.read(dataBytes)) != -1) {
	            md.update(dataBytes, 0, nread);
	        }
	        byte[] mdbytes = md.digest();
	             
	        // convert the byte to hex format
	        StringBuilder sb = new StringBuilder(32);
	        for (byte theByte : mdbytes) {
	            // The mask drops sign extension: byte 0xff gives indices 15 and 15, so "ff"; byte
	            // 0x3a gives "3a".
	            sb.append(hexDigits[(theByte >> 4) & 0xf]);
	            sb.append(hexDigits[theByte & 0xf]);
	        }

	        return sb.toString();
	    } catch (Exception e) {
	    	return "";
	    }
	}

	
	/**
	 * Walks the manifest recursively. An entry with "file" needs "md5" and "size". Any other entry
	 * is read as a folder with "folder" and "files" and is entered only if shouldDownloadFolder
	 * allows it. Paths build up as root + "/" + name, so a top-level folder "Assets" becomes
	 * "/Assets". A duplicate path keeps the later size.
	 */
	protected HashMap<String, Integer> getFileSizes(JsonArray list, String root) {
		HashMap<String, Integer> rtnMap = new HashMap<String, Integer>();
		Iterator<JsonElement> objIterator = list.iterator();
		while (objIterator.hasNext()) {
			JsonObject file = objIterator.next().getAsJsonObject();
			if (file.has("file")) {
				String name = file.get("file").getAsString();
				String filePath = root + "/" + name;
				// A path such as "/../x" would resolve outside the folders; it must stay inside
				// both temp and target, or it is skipped.
				if (!isInsideFolder(mTargetFolder, filePath) || !isInsideFolder(mTempFolder, filePath)) {
					Log.w(TAG,"Skipping file outside assets folder:" + filePath);
				} else if (shouldDownloadFile(filePath, file.get("md5").getAsString())) {
					Log.d(TAG,filePath);
					rtnMap.put(filePath, file.get("size").getAsInt());
				}
			} else {
				String folder = file.get("folder").getAsString();
				String filePath = root + "/" + folder;
				if (shouldDownloadFolder(filePath)){
					HashMap<String, Integer> params = getFileSizes(file.get("files").getAsJsonArray(), filePath);
					rtnMap.putAll(params);
				}
			}
		}
		return rtnMap;
	}
	
	
	
	
	
	private static boolean isInsideFolder(File base, String relativePath) {
		try {
			String basePath = base.getCanonicalPath();
			String path = new File(base, relativePath).getCanonicalPath();
			// Adding the separator rejects the base itself and sibling folders that share its
			// prefix, such as "pack2" beside "pack".
			return path.startsWith(basePath + File.separator);
		} catch (IOException e) {
			return false;
		}
	}
	
	/**
	 * parse a file containing a json string into a JsonObject
	 * @param file
	 * @return
	 */
	protected JsonObject parse(File file) {
		// Returns null for a missing file, bad JSON, or JSON whose top level is not an object.
		try (BufferedReader br = new BufferedReader(new FileReader(file))) {
			JsonParser parser = new JsonParser();		
			JsonElement json = parser.parse(br);
			return json.getAsJsonObject();	    
		} catch (Exception e) {
			return null;
		}	    
	}
	
	/**
	 * Deletes a file
	 * @param theFile file to delete
	 * @return true if file was deleted or file does not exist
	 */
	protected boolean deleteFile(File theFile) {
		// An absent file counts as success, and only a failed delete returns false.
		if (theFile.exists()) {
			if(!theFile.delete()) {
				Log.e(TAG,"Could not delete file:" + theFile.getPath());
				return false;
			}			
		}
		return true;
	}
	
	protected boolean createFolder (File theDir) {
		// Returns false only when mkdirs throws; its boolean result is not checked.
		if (!theDir.exists()) {
			try{
		        theDir.mkdirs();
			}catch (Exception e){
				Log.e(TAG,e.getMessage(),e);
				return false;
			}
			Log.d(TAG,"Folder created: " + theDir.getPath());
		}
		return true;		
	}
	
	protected long getAvailableDiskSpace() {
		StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getAbsolutePath());
		long availableBlocks = stat.getAvailableBlocks();
		@SuppressWarnings("deprecation")
		long blockSize = stat.getBlockSize(); //block size in bytes
		// Free bytes on external storage, computed as blocks times block size: for example, 1000
		// blocks of 4096 bytes gives 4,096,000.
		return availableBlocks * blockSize;
	}
	
	public AssetsDownloader (String url, String folder, String resolution) {
		mUrl = Uri.parse(url);
		mSourceUrlLocation = url.substring(0, url.length()-mUrl.getLastPathSegment().length()-1);
		Log.d(TAG, "URL Location:" + url);
		mFolder = folder;
		mResolution = resolution;
		mManifestFileName = mUrl.getLastPathSegment();
		mContext = Cocos2dxActivity.getContext();
		// Temp and target mirror each other under the documents directory, so one relative path
		// addresses a file in both.
		mTempFolder = new File(Utilities.getDocumentsDirectory(), "tmp/extra-assets/" + mFolder);
		mTargetFolder = new File(Utilities.getDocumentsDirectory(), "extra-assets/" + mFolder);
		Log.d(TAG, "mTempFolder:" + mTempFolder);
		Log.d(TAG, "mTargetFolder:" + mTargetFolder);

		mTempManifestFile = new File(mTempFolder, mManifestFileName);
		Log.d(TAG, "mTempManifestFile:" + mTempManifestFile.toString());
		mFilesDownloaded = new ArrayList<String>();
		
		// create temp and target folders if needed
		if (!createFolder(mTempFolder) || !createFolder(mTargetFolder)) {
			// If a folder or the old temp manifest cannot be prepared, the constructor returns
			// without starting a download, and the instance stays cached.
			return;
		}
		if (!deleteFile(mTempManifestFile)) {
			return;
		}
		
		// The manifest is written into temp and processed asynchronously, so the constructor
		// returns before any comparison or asset download.
		Ion.with(mContext)
		.load(url).noCache()
		.write(mTempManifestFile).setCallback(new FutureCallback<File>() {
		    @Override
		    public void onCompleted(Exception e, File file) {
		        if (e != null) {
		        	Log.w(TAG,"Manifest download failed");
		        	Log.e(TAG,e.getMessage(),e);
		        } else {
		        	Log.d(TAG,file.getPath());
		        	// download assets
		        	processManifestJson(file);
		        }
		    }
		});

	}
	
	private static HashMap<String, AssetsDownloader>mInstances = new HashMap<String, AssetsDownloader>();

	protected static final String TAG = "QualetorAssetsDownloader";
	protected Uri mUrl;
	protected Context mContext;
	protected String mFolder;
	protected String mResolution;
	protected String mManifestFileName;
	protected File mTempFolder;
	protected File mTargetFolder;
	protected File mTempManifestFile;	
	protected String mSourceUrlLocation;
	private static char[] hexDigits = "0123456789abcdef".toCharArray();

	protected HashMap<String, Integer> mFilesAndSizes;
	protected JsonObject mExistingJson;
	/**
	 * Relative paths, each starting with "/", that sit in temp and are moved into the target once
	 * all downloads finish.
	 */
	protected ArrayList<String> mFilesDownloaded;
	protected ArrayList<String> mFilesToDownload;
	
	
	
}
