/*
 * Runs AssetsDownloader against a local HTTP server that serves a manifest and its files from a
 * map and records each requested path. The first test checks which files a download fetches and
 * where they land. A file whose local MD5 already matches is skipped, and only the folder of the
 * asked resolution is taken. A name that leads out of the target folder is neither fetched nor
 * written, and the manifest ends in the target folder. A second folder holding a manifest of the
 * same timestamp fetches only the manifest. The other test pins down the format of the MD5 helper.
 */
package com.qualetor.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;
import com.valnelia.appyarabic.Start;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class AssetsDownloaderTest {

	/**
	 * Maps a request path to its response body; a path missing from the map gets a 404.
	 */
	private final Map<String, byte[]> served = new HashMap<String, byte[]>();
	/**
	 * Synchronized because the server's thread adds to it while the test thread reads and sorts
	 * it.
	 */
	private final List<String> requested = Collections.synchronizedList(new ArrayList<String>());
	private HttpServer server;
	private String url;

	@Before
	public void serve() throws Exception {
		// Port 0 lets the system pick a free port, which is read back below to build the URL.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			String path = exchange.getRequestURI().getPath();
			requested.add(path);
			byte[] body = served.get(path);
			// A length of -1 tells HttpServer that no body follows, as for the 404.
			exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				if (body != null) {
					out.write(body);
				}
			}
		});
		server.start();
		// The files are requested under the manifest's folder, /lessons, as the served paths below
		// show.
		url = "http://127.0.0.1:" + server.getAddress().getPort() + "/lessons/manifest.json";
	}

	@After
	public void stopServer() {
		server.stop(0);
	}

	/**
	 * Polls up to 500 times, 20 ms apart (about 10 s). Each round idles the main looper so
	 * callbacks posted to it run. The final assert fails the test if done is still false.
	 */
	private static void idleUntil(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
			ShadowLooper.idleMainLooper();
			Thread.sleep(20);
		}
		assertTrue(done.getAsBoolean());
	}

	/**
	 * Builds a manifest entry whose md5 comes from md5Of, a file holding the same content, because
	 * the target file may not exist yet. The size counts chars, which equal bytes for these ASCII
	 * strings.
	 */
	private static String entry(String name, String content, File md5Of) {
		return "{\"file\":\"" + name + "\",\"md5\":\"" + AssetsDownloader.md5(md5Of) + "\",\"size\":" + content.length() + "}";
	}

	private static File write(File file, String content) throws Exception {
		file.getParentFile().mkdirs();
		Files.write(file.toPath(), content.getBytes("UTF-8"));
		return file;
	}

	@Test
	public void fetchesOnlyChangedFilesOfItsResolution() throws Exception {
		// Setting up Start gives getDocumentsDirectory the engine context it reads.
		Robolectric.buildActivity(Start.class).setup();
		File docs = new File(Utilities.getDocumentsDirectory());
		File target = new File(docs, "extra-assets/alphabet");
		File scratch = new File(docs, "scratch");
		File kept = write(new File(target, "Assets/kept.txt"), "same");
		// kept.txt already matches its local copy and new.txt is missing. 2x and 1x nest inside
		// Assets, and ../escape.txt points outside the target folder.
		String manifest = "{\"timestamp\":2,\"files\":[{\"folder\":\"Assets\",\"files\":["
				+ entry("kept.txt", "same", kept) + ","
				+ entry("new.txt", "fresh", write(new File(scratch, "new"), "fresh")) + ","
				+ "{\"folder\":\"2x\",\"files\":[" + entry("a.png", "two", write(new File(scratch, "a2"), "two")) + "]},"
				+ "{\"folder\":\"1x\",\"files\":[" + entry("a.png", "one", write(new File(scratch, "a1"), "one")) + "]}]},"
				+ entry("../escape.txt", "out", write(new File(scratch, "out"), "out")) + "]}";
		served.put("/lessons/manifest.json", manifest.getBytes("UTF-8"));
		served.put("/lessons/Assets/new.txt", "fresh".getBytes("UTF-8"));
		served.put("/lessons/Assets/2x/a.png", "two".getBytes("UTF-8"));
		served.put("/lessons/Assets/1x/a.png", "one".getBytes("UTF-8"));
		served.put("/lessons/escape.txt", "out".getBytes("UTF-8"));

		AssetsDownloader.getInstanceByFolder(url, "alphabet", "2x");
		File movedManifest = new File(target, "manifest.json");
		idleUntil(movedManifest::exists);
		assertEquals(manifest, new String(Files.readAllBytes(movedManifest.toPath()), "UTF-8"));
		assertEquals("two", new String(Files.readAllBytes(new File(target, "Assets/2x/a.png").toPath()), "UTF-8"));
		assertEquals("fresh", new String(Files.readAllBytes(new File(target, "Assets/new.txt").toPath()), "UTF-8"));
		// 1x is not the asked resolution, so its file is not written.
		assertFalse(new File(target, "Assets/1x/a.png").exists());
		// The escaping name writes nothing outside the target folder.
		assertFalse(new File(docs, "extra-assets/escape.txt").exists());
		// Sorted so the check does not depend on request order; kept.txt, 1x and escape.txt are
		// absent from it.
		Collections.sort(requested);
		assertEquals("[/lessons/Assets/2x/a.png, /lessons/Assets/new.txt, /lessons/manifest.json]", requested.toString());

		// Another folder already holding a manifest of that timestamp fetches the manifest alone.
		write(new File(docs, "extra-assets/verbs/manifest.json"), manifest);
		// Cleared so that only the second run's requests are counted.
		requested.clear();
		AssetsDownloader.getInstanceByFolder(url, "verbs", "2x");
		// Waits for the log line instead of a file, since this run writes nothing new.
		idleUntil(() -> !ShadowLog.getLogsForTag(AssetsDownloader.TAG).stream()
				.filter(log -> log.msg.startsWith("Manifest timestamp not updated")).findAny().isEmpty());
		assertEquals("[/lessons/manifest.json]", requested.toString());
	}

	@Test
	public void md5IsLowercaseHexOfTheContent() throws Exception {
		File file = write(new File(System.getProperty("java.io.tmpdir"), "md5-abc"), "abc");
		// The known MD5 of "abc" in lowercase hex.
		assertEquals("900150983cd24fb0d6963f7d28e17f72", AssetsDownloader.md5(file));
		// A missing file gives an empty string, not an exception.
		assertEquals("", AssetsDownloader.md5(new File(file.getPath() + ".missing")));
	}
}
