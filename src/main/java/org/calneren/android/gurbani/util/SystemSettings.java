/*
 * Holds environment facts as static fields with preset values. Each get method reads system
 * properties, Runtime or the file system, writes the result into its field and returns it. A null
 * or empty property leaves the field as it was, first the preset and later any earlier result.
 * getFileSeparator and getLineSeparator may call getOSName and so update osName too.
 */
package org.calneren.android.gurbani.util;

import java.io.File;

public class SystemSettings {
	private static String[] osNames = { "Windows8", "Windows7", "WindowsVista",
			"WindowsXP", "WindowsME2000", "Windows98", "Linux", "Android3",
			"Android4", "MacOSX", "iOS", "BlackBerry7", "BlackBerry10",
			"Symbian", "Other" };
	/**
	 * Starts as WindowsXP and changes only through getOSName or the String constructor.
	 */
	public static String osName = osNames[3];
	public static String osArchitecture = "x86";
	public static String osVersion = "6.1";
	public static String timeZone = "Asia/Jayapura";
	public static String userCountry = "IN";
	public static String userLanguage = "en";
	public static String userDirectory = "C:\\Users\\Public\\Documents";
	public static String userHome = "C:\\Users\\Public\\Documents";
	public static String javaVersion = "1.6.0_31";
	public static int totalRAMmb = 512;
	public static int availableRAMmb = 100;
	public static int availableSpacemb = 100;
	public static String fileSeparator = "/";
	public static String lineSeparator = "\n";
	public static int frameWidth = 200;
	public static int frameHeight = 200;
	/*
	 * Some constants for font availability - as str array.
	 */
	private static String[] compatibleFonts = { "arial unicode ms", "raavi",
			"prabhkii", "amrLipi", "anmolkalmi", "anmollipi", "bulara",
			"gurbaniakhar", "gurbanilipi", "lanma", "punjabi typewriter",
			"raaj", "raajaa", "gurbaniwebthick", "magaz", "karmic", "webakhar" };
	public static boolean compatibleFontInstalled = false;

	public SystemSettings() {

	}

	/**
	 * Sets the static osName, so the value applies to every caller, not just this instance; it is
	 * not checked against osNames.
	 */
	public SystemSettings(String env) {
		this();
		osName = env;
	}

	public static String getOSName() {
		String name = System.getProperty("os.name").toLowerCase();
		String version = System.getProperty("os.version");
		if (name.contains("windows")) {
			// Keeps the major number and one digit after the dot. Traced through the branches:
			// 10.0 and 6.3 give Windows8, 6.1 Windows7, 6.0 and 5.2 WindowsVista, 5.1 WindowsXP,
			// 5.0 WindowsME2000 and 4.0 Windows98.
			version = version.substring(0, version.indexOf('.') + 2);
			if (Double.parseDouble(version) > 6.1) {
				osName = osNames[0];
			} else if (Double.parseDouble(version) > 6.0
					&& Double.parseDouble(version) < 6.2) {
				osName = osNames[1];
			} else if (Double.parseDouble(version) > 5.1
					&& Double.parseDouble(version) < 6.1) {
				osName = osNames[2];
			} else if (Double.parseDouble(version) > 5.0
					&& Double.parseDouble(version) < 5.2) {
				osName = osNames[3];
			} else if (Double.parseDouble(version) > 4.1
					&& Double.parseDouble(version) < 5.1) {
				osName = osNames[4];
			} else if (Double.parseDouble(version) < 4.2) {
				osName = osNames[5];
			}
		} else if ((name.contains("nux")) || (name.contains("nix"))) {
			if (System.getProperty("java.runtime.name").toLowerCase()
					.contains("android")) {
				osName = osNames[7];
			} else {
				osName = osNames[6];
			}
		} else if (name.contains("os x")) {
			osName = osNames[9];
		}
		return osName;
	}

	public static String getOSArchitecture() {
		String arch = System.getProperty("os.arch").toLowerCase();
		// Traced: "x86_64" gives x86_x64 and "amd64" or "aarch64" gives x64. "i386", "sparc" and
		// "ppc64" reach the last branch and give x86, while "arm" leaves the field unchanged.
		if ((arch.contains("86")) && arch.contains("64")) {
			osArchitecture = "x86_x64";
		} else if (!((arch.contains("86")) || (arch.contains("sparc"))
				|| (arch.contains("ppc")) || (arch.contains("ppc")) && (arch
					.contains("64")))) {
			if (arch.contains("64")) {
				osArchitecture = "x64";
			}
		} else {
			osArchitecture = "x86";
		}
		return osArchitecture;
	}

	public static String getTimeZone() {
		String tzone = System.getProperty("user.timezone");
		if (tzone != null && !tzone.equals("")) {
			timeZone = tzone;
		}
		return timeZone;
	}

	public static String getCountry() {
		String country = System.getProperty("user.country");
		if (country != null && !country.equals("")) {
			userCountry = country;
		}
		return userCountry;
	}

	public static String getLanguage() {
		String language = System.getProperty("user.language");
		if (language != null && !language.equals("")) {
			userLanguage = language;
		}
		return userLanguage;
	}

	public static String getUserDirectory() {
		String userDir = System.getProperty("user.dir");
		if (userDir != null && !userDir.equals("")) {
			userDirectory = userDir;
		}
		return userDirectory;
	}

	public static String getHomeDirectory() {
		String homeDir = System.getProperty("user.home");
		if (homeDir != null && !homeDir.equals("")) {
			userHome = homeDir;
		}
		return userHome;
	}

	public static String getJavaVersion() {
		String javaVer = System.getProperty("java.version");
		if (javaVer != null && !javaVer.equals("")) {
			javaVersion = javaVer;
		}
		return javaVersion;
	}

	public static String getFileSeparator() {
		String fileSep = System.getProperty("file.separator");
		if (fileSep != null && !fileSep.equals("")) {
			fileSeparator = fileSep;
		} else if (getOSName().contains("Windows")) {
			fileSeparator = "\\";
		}
		return fileSeparator;
	}

	public static String getLineSeparator() {
		String lineSep = System.getProperty("line.separator");
		if (lineSep != null && !lineSep.equals("")) {
			lineSeparator = lineSep;
		} else if (getOSName().contains("Windows")) {
			lineSeparator = "\r\n";
		}
		return lineSeparator;
	}

	public static int getTotalRAM() {
		// maxMemory is this VM's heap limit, not device RAM; dividing truncates to whole MiB, so
		// 536870912 bytes give 512.
		totalRAMmb = (int) (Runtime.getRuntime().maxMemory() / (1024 * 1024));
		return totalRAMmb;

	}

	public static int getAvailableRAM() {
		// freeMemory counts only unused space inside the heap already allocated, so it can be far
		// below getTotalRAM.
		availableRAMmb = (int) (Runtime.getRuntime().freeMemory()
				/ (1024 * 1024));
		return availableRAMmb;

	}

	public static int getFreeDiskSpace() {
		// File.getFreeSpace came with Java 1.6. Compares the major version and one decimal digit of
		// java.version, for example "1.6.0_31" gives 1.6, "17.0.2" 17.0 and "21" 21.
		if (Double.parseDouble(getJavaVersion().replaceAll("^(\\d+(\\.\\d)?).*", "$1")) >= 1.6) {
			// Free space of the partition holding the working directory, in whole MiB; below 1.6
			// the field keeps its earlier value, 100 by default.
			availableSpacemb = (int) (new File(".").getFreeSpace() / (1024 * 1024));
		}
		return availableSpacemb;
	}

	public static boolean isValidShabadSerial(int sn) {
		// Accepts 1 to 41 inclusive; 0, negatives and 42 upward are rejected.
		return ((sn > 0) && (sn < 42));
	}


}
