/*
 * Builds a district's data files in memory, keyed by the file names that parsesubfiles and
 * displaylist hold, and writes them to a folder or packs them into a zip. aid and sample make the
 * records, and files turns them into the record, position, latitude, longitude, check, head and
 * stored-date files. zip and write store the map in its insertion order. writeSample regenerates
 * the shipped archive from sample, and the other tests use files, write and placeDiscrepancies to
 * set up data.
 */
package com.elmedor.lightlist;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Builds a district's data files as the app reads them (parsesubfiles names them): the index list
 * of record positions, the records, latitude and longitude lists, the check, head and date files;
 * zips them as the app unpacks them, and places discrepancy files. It made the sample archive that
 * the app ships: mvn -q test -Dtest=Districts
 */
@RunWith(RobolectricTestRunner.class)
public class Districts {
	static parsesubv1._listviewdata aid(int district, String llnr, String name, String characteristic, String structure,
			String latitude, String longitude, int icon) {
		parsesubv1._listviewdata a = new parsesubv1._listviewdata();
		a.Initialize();
		a.DistrictID = district;
		a.LLNR = llnr;
		a.NameRow = name;
		a.CharacteristicS = characteristic;
		a.StructureS = structure;
		a.Latitude = latitude;
		a.Longitude = longitude;
		a.bMapID_Day = icon;
		// Every aid gets range 5 and height 20; DisplayListTest expects Range 5 nautical miles.
		a.range = "5";
		a.AidHeight = "20";
		return a;
	}

	/** Degrees of "41-16-12.000N" or "072-12-20.351W" text. */
	static double degrees(String dms) {
		// Needs three dash-separated parts and a final hemisphere letter. Example: 41-16-12.000N
		// gives 41 + 16/60 + 12/3600 = 41.27, and 072-05-30.000W gives -(72 + 5/60 + 30/3600),
		// about -72.0917.
		String[] p = dms.substring(0, dms.length() - 1).split("-");
		double d = Integer.parseInt(p[0]) + Integer.parseInt(p[1]) / 60.0 + Double.parseDouble(p[2]) / 3600;
		return dms.endsWith("S") || dms.endsWith("W") ? -d : d;
	}

	/**
	 * Each call uses its own ObjectOutputStream, so every record starts with its own stream header
	 * and can be read alone from its offset.
	 */
	private static byte[] serialized(Object o) throws IOException {
		ByteArrayOutputStream b = new ByteArrayOutputStream();
		try (ObjectOutputStream out = new ObjectOutputStream(b)) {
			out.writeObject(o);
		}
		return b.toByteArray();
	}

	/** Records one after the other; each one's position goes in the positions file. */
	private static void records(Map<String, byte[]> files, String recordsFile, String positionsFile, Object[] records) throws IOException {
		ByteArrayOutputStream data = new ByteArrayOutputStream();
		StringBuilder positions = new StringBuilder();
		for (Object r : records) {
			// The offset is taken before the record is written. Example: records of 120 and 130
			// bytes give positions 0 and 120.
			positions.append(data.size()).append('\n');
			data.write(serialized(r));
		}
		files.put(recordsFile, data.toByteArray());
		files.put(positionsFile, positions.toString().getBytes(StandardCharsets.UTF_8));
	}

	/** The files of a district whose data is dated date (yyyy-MM-dd). */
	static Map<String, byte[]> files(String date, parsesubv1._listviewdata... aids) throws Exception {
		// Called before any of the file-name fields below are read.
		parsesubfiles._process_globals();
		Map<String, byte[]> files = new LinkedHashMap<String, byte[]>();
		records(files, parsesubfiles._listdatafilename, parsesubfiles._indexfilename, aids);
		StringBuilder lat = new StringBuilder(), lon = new StringBuilder();
		for (parsesubv1._listviewdata a : aids) {
			// An aid lacking either coordinate gets -1 in both files, so the lines stay one per
			// aid in record order.
			boolean known = a.Latitude.length() > 1 && a.Longitude.length() > 1;
			lat.append(known ? degrees(a.Latitude) : -1).append('\n');
			lon.append(known ? degrees(a.Longitude) : -1).append('\n');
		}
		files.put(parsesubfiles._latitudefilename, lat.toString().getBytes(StandardCharsets.UTF_8));
		files.put(parsesubfiles._longitudefilename, lon.toString().getBytes(StandardCharsets.UTF_8));
		files.put(parsesubfiles._checkfilename, "ok\n".getBytes(StandardCharsets.UTF_8));
		files.put(parsesubfiles._headfilename, ("Light List corrected thru " + date + "\n").getBytes(StandardCharsets.UTF_8));
		// The head and stored-date files carry the same date; DisplayListTest overwrites only the
		// stored one to make the data look older.
		files.put(parsesubfiles._storeddatefilename, (date + " 00:00\n").getBytes(StandardCharsets.UTF_8));
		return files;
	}

	static byte[] zip(Map<String, byte[]> files) throws IOException {
		ByteArrayOutputStream b = new ByteArrayOutputStream();
		try (ZipOutputStream z = new ZipOutputStream(b)) {
			for (Map.Entry<String, byte[]> f : files.entrySet()) {
				z.putNextEntry(new ZipEntry(f.getKey()));
				z.write(f.getValue());
				z.closeEntry();
			}
		}
		return b.toByteArray();
	}

	static void write(java.io.File dir, Map<String, byte[]> files) throws IOException {
		// Files with the same names are overwritten; other files already in dir are left in place.
		dir.mkdirs();
		for (Map.Entry<String, byte[]> f : files.entrySet())
			try (OutputStream out = new FileOutputStream(new java.io.File(dir, f.getKey()))) {
				out.write(f.getValue());
			}
	}

	/** Discrepancy notes for the given aids, in the files displaylist reads them from. */
	static void placeDiscrepancies(String dir, parsesubv1._listviewdata[] aids, parsesubd._listviewdatadt[] notes) throws Exception {
		displaylist._process_globals();
		Map<String, byte[]> files = new LinkedHashMap<String, byte[]>();
		records(files, displaylist._discrepancydatafilename, displaylist._discrepancyindexfilename, notes);
		StringBuilder keys = new StringBuilder();
		for (parsesubv1._listviewdata a : aids)
			keys.append(displaylist._formatcoordinate(a.LLNR, String.valueOf(a.DistrictID))).append('\n');
		files.put(displaylist._discrepancykeysfilename, keys.toString().getBytes(StandardCharsets.UTF_8));
		write(new java.io.File(dir), files);
	}

	/** The sample district shipped with the app. */
	static parsesubv1._listviewdata[] sample() {
		parsesubv1._listviewdata[] aids = {
			aid(1, "100", "Sample Harbor Entrance Light", "Fl W 4s", "", "41-16-12.000N", "072-05-30.000W", 0),
			aid(1, "110", "Sample Channel Daybeacon 3", "", "SG on pile", "41-17-00.500N", "072-04-10.250W", 1),
			aid(1, "120", "Sample Channel Daybeacon 4", "", "TR on pile", "41-17-30.000N", "072-03-45.000W", 2),
			aid(1, "130", "Sample Rock Danger Buoy", "Q R", "", "41-18-45.750N", "072-02-15.125W", 3),
			aid(1, "140", "Sample Breakwater Light", "Fl G 6s", "", "41-20-05.000N", "072-00-55.500W", 0),
		};
		// Aid 130 is the only one with remarks; the remarks search finds it by the word ledge.
		aids[3].remarks = "Marks the ledge";
		return aids;
	}

	@Test
	public void writeSample() throws Exception {
		// Overwrites the archive the app ships, by a path relative to the working directory, so
		// this test must run from the project root.
		try (OutputStream out = new FileOutputStream("src/main/assets/1.zip")) {
			out.write(zip(files("2026-11-20", sample())));
		}
	}
}
