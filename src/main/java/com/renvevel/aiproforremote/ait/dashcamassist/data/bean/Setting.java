/*
 * Carries dash-camera menu values and system info as String fields that Gson fills from one JSON
 * object, each field tied to a dotted key by its @SerializedName. Gson writes the fields directly
 * by reflection, so the annotations, not the Java names or the setters, decide which key reaches
 * which field. Every value stays a String, so callers must parse numbers and on/off flags
 * themselves. A key missing from the JSON leaves its field null. The getters and setters only read
 * and assign single fields, with no validation, conversion or state shared between them.
 */
package com.renvevel.aiproforremote.ait.dashcamassist.data.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Mutable bean that keeps Object's equals and hashCode, so two instances holding the same values
 * are still unequal, and a caller that keeps a reference sees later setter changes.
 */
public class Setting {

    /**
     * The JSON key is Parking while the field is ParkType; renaming the field leaves the wire key
     * alone, but editing the annotation changes it, and a key that does not match leaves the field
     * null without any error.
     */
    @SerializedName("Camera.Menu.Parking")
    private String ParkType;
    @SerializedName("Camera.Menu.WDR")
    private String WDR;
    /**
     * Separate from the Camera.Menu.TimeLapsePowerOff key further down; each of the two is parsed
     * into its own field and neither setter touches the other.
     */
    @SerializedName("Camera.Menu.Timelapse")
    private String Timelapse;

    @SerializedName("Camera.Menu.BootSound")
    private String BootSound;
    @SerializedName("Camera.Menu.Beep")
    private String Beep;
    @SerializedName("Camera.Menu.TimeFormat")
    private String TimeFormat;
    @SerializedName("Camera.Menu.TimeStamp")
    private String TimeStamp;
    /**
     * Holds the single current value, while the list form arrives under its own ApkLanguageList
     * key, so updating one never changes the other.
     */
    @SerializedName("Camera.Menu.ApkLanguage")
    private String ApkLanguage;
    @SerializedName("Camera.Menu.Flicker")
    private String Flicker;
    @SerializedName("Camera.Menu.LCDPower")
    private String LCDPower;
    @SerializedName("Camera.Menu.GSensor")
    private String GSensor;
    @SerializedName("Camera.Menu.GSensorPowerOnSens")
    private String GSensorPowerOnSens;
    @SerializedName("Camera.Menu.SpeedUnit")
    private String SpeedUnit;
    /**
     * Gson matches keys case-sensitively, so the capital C in EnCoding must match the key in the
     * incoming JSON exactly, or the field stays null.
     */
    @SerializedName("Camera.Menu.EnCodingH265")
    private String EnCodingH265;
    @SerializedName("Camera.Menu.UserGuide")
    private String UserGuide;
    @SerializedName("Camera.Menu.ApkGetSpeechSens")
    private String ApkGetSpeechSens;
    /**
     * ApkGetVol and the Volume key below are two independent fields; reading one never reflects a
     * value that was set on the other.
     */
    @SerializedName("Camera.Menu.ApkGetVol")
    private String ApkGetVol;
    @SerializedName("Camera.Menu.Volume")
    private String Volume;
    @SerializedName("Camera.Menu.PowerOffDelay")
    private String PowerOffDelay;
    @SerializedName("Camera.Menu.VideoQuality")
    private String VideoQuality;
    @SerializedName("Camera.Menu.SyncTime")
    private String SyncTime;
    @SerializedName("Camera.Menu.SpeedCamAlert")
    private String SpeedCamAlert;
    @SerializedName("Camera.Menu.LDWS")
    private String LDWS;
    @SerializedName("Camera.Menu.FCWS")
    private String FCWS;
    @SerializedName("Camera.Menu.SAG")
    private String SAG;
    @SerializedName("Camera.Menu.EV")
    private String EV;
    @SerializedName("Camera.Menu.ISO")
    private String ISO;
    @SerializedName("Camera.Menu.GpsStamp")
    private String GpsStamp;
    @SerializedName("Camera.Menu.SpeedStamp")
    private String SpeedStamp;
    @SerializedName("Camera.Menu.MTD")
    private String MTD;
    @SerializedName("Camera.Menu.TimeZone")
    private String TimeZone;
    @SerializedName("Camera.Menu.WiFi")
    private String WiFi;
    @SerializedName("Camera.Menu.ApkPwrOnWifi")
    private String ApkPwrOnWifi;
    @SerializedName("Camera.Menu.AdasMark")
    private String AdasMark;
    @SerializedName("Camera.Menu.ADAS")
    private String ADAS;
    @SerializedName("Camera.Menu.EDOG")
    private String EDOG;
    @SerializedName("Camera.Menu.Video")
    private String Video;
    @SerializedName("Camera.Menu.UIMode")
    private String UIMode;
    @SerializedName("Camera.Menu.VideoRes")
    private String VideoRes;
    /**
     * Declared as one String, so Gson accepts a JSON string or number here but throws a syntax
     * exception if the key holds a JSON array or object.
     */
    @SerializedName("Camera.Menu.ApkLanguageList")
    private String ApkLanguageList;
    @SerializedName("Camera.Menu.FWversion")
    private String FWversion;
    @SerializedName("Camera.Menu.ApkBranchId")
    private String ApkBranchId;
    @SerializedName("Camera.Menu.ApkGetAccLine")
    private String ApkGetAccLine;
    /**
     * As with every field here, Gson matches the exact spelling, so the capital L in TimeLapse
     * must match the incoming key.
     */
    @SerializedName("Camera.Menu.TimeLapsePowerOff") //time lapse power off
    private String TimeLapsePowerOff;
    /**
     * Gson treats each dotted name as one literal key, not as a nested path, so these Camera.WiFi
     * and later sys.info values must sit at the same top level of the JSON as the Camera.Menu
     * ones.
     */
    @SerializedName("Camera.WiFi.SSID")
    private String SSID;
    /**
     * Held as a plain String like every other field and handed back unchanged by getPassWD.
     */
    @SerializedName("Camera.WiFi.PassWD")
    private String PassWD;
    @SerializedName("Camera.Menu.ApkGetMic")
    private String ApkGetMic;
    @SerializedName("Camera.Menu.LoopingVideo")
    private String LoopingVideo;
    @SerializedName("Camera.Menu.VideoClipTime")
    private String VideoClipTime;

    /**
     * Independent of the ApkGetMic key above; each is parsed into its own field.
     */
    @SerializedName("Camera.Menu.SoundRecord")
    private String SoundRecord;
    /**
     * Both sys.info keys use the lower-case fields proj and cust, which their getters and setters
     * expose as Proj and Cust.
     */
    @SerializedName("sys.info.proj")
    private String proj;
    @SerializedName("sys.info.cust")
    private String cust;

    /**
     * Setters only assign: passing null clears the value, any string is accepted without checking,
     * and no other object is told about the change.
     */
    public void setLoopingVideo(String LoopingVideo) {
        this.LoopingVideo = LoopingVideo;
    }

    public String getLoopingVideo() {
        return LoopingVideo;
    }

    /**
     * Returns null until the JSON supplied the key or the setter was called.
     */
    public String getVideoClipTime() {
        return VideoClipTime;
    }

    /**
     * The parameter differs from the field only in case, so the bare assignment still targets the
     * field without this.
     */
    public void setVideoClipTime(String videoClipTime) {
        VideoClipTime = videoClipTime;
    }

    public void setApkGetMic(String ApkGetMic) {
        this.ApkGetMic = ApkGetMic;
    }

    public String getApkGetMic() {
        return ApkGetMic;
    }

    /**
     * Leaves every field null; Gson uses a no-argument constructor when one exists, then
     * overwrites only the fields whose keys appear in the JSON.
     */
    public Setting() {
    }

    public void setTimelapse(String Timelapse) {
        this.Timelapse = Timelapse;
    }

    public String getTimelapse() {
        return Timelapse;
    }

    public void setWDR(String WDR) {
        this.WDR = WDR;
    }

    public String getWDR() {
        return WDR;
    }

    public void setParkType(String ParkType) {
        this.ParkType = ParkType;
    }

    public String getParkType() {
        return ParkType;
    }

    public void setBootSound(String BootSound) {
        this.BootSound = BootSound;
    }

    public String getBootSound() {
        return BootSound;
    }

    public void setBeep(String Beep) {
        this.Beep = Beep;
    }

    public String getBeep() {
        return Beep;
    }

    public void setTimeFormat(String TimeFormat) {
        this.TimeFormat = TimeFormat;
    }

    public String getTimeFormat() {
        return TimeFormat;
    }

    public void setTimeStamp(String TimeStamp) {
        this.TimeStamp = TimeStamp;
    }

    public String getTimeStamp() {
        return TimeStamp;
    }

    public void setApkLanguage(String ApkLanguage) {
        this.ApkLanguage = ApkLanguage;
    }

    public String getApkLanguage() {
        return ApkLanguage;
    }

    public void setFlicker(String Flicker) {
        this.Flicker = Flicker;
    }

    public String getFlicker() {
        return Flicker;
    }

    public void setLCDPower(String LCDPower) {
        this.LCDPower = LCDPower;
    }

    public String getLCDPower() {
        return LCDPower;
    }

    public void setGSensor(String GSensor) {
        this.GSensor = GSensor;
    }

    public String getGSensor() {
        return GSensor;
    }

    public void setGSensorPowerOnSens(String GSensorPowerOnSens) {
        this.GSensorPowerOnSens = GSensorPowerOnSens;
    }

    public String getGSensorPowerOnSens() {
        return GSensorPowerOnSens;
    }

    public void setSpeedUnit(String SpeedUnit) {
        this.SpeedUnit = SpeedUnit;
    }

    public String getSpeedUnit() {
        return SpeedUnit;
    }

    public void setEnCodingH265(String EnCodingH265) {
        this.EnCodingH265 = EnCodingH265;
    }

    public String getEnCodingH265() {
        return EnCodingH265;
    }

    public void setUserGuide(String UserGuide) {
        this.UserGuide = UserGuide;
    }

    public String getUserGuide() {
        return UserGuide;
    }

    public void setApkGetSpeechSens(String ApkGetSpeechSens) {
        this.ApkGetSpeechSens = ApkGetSpeechSens;
    }

    public String getApkGetSpeechSens() {
        return ApkGetSpeechSens;
    }

    public void setApkGetVol(String ApkGetVol) {
        this.ApkGetVol = ApkGetVol;
    }

    public String getApkGetVol() {
        return ApkGetVol;
    }

    public String getVolume() {
        return Volume;
    }

    public void setVolume(String volume) {
        // The lower-case parameter keeps this assignment aimed at the field, just as in
        // setVideoClipTime.
        Volume = volume;
    }

    public void setPowerOffDelay(String PowerOffDelay) {
        this.PowerOffDelay = PowerOffDelay;
    }

    public String getPowerOffDelay() {
        return PowerOffDelay;
    }

    public void setVideoQuality(String VideoQuality) {
        this.VideoQuality = VideoQuality;
    }

    public String getVideoQuality() {
        return VideoQuality;
    }

    public void setSyncTime(String SyncTime) {
        this.SyncTime = SyncTime;
    }

    public String getSyncTime() {
        return SyncTime;
    }

    public void setSpeedCamAlert(String SpeedCamAlert) {
        this.SpeedCamAlert = SpeedCamAlert;
    }

    public String getSpeedCamAlert() {
        return SpeedCamAlert;
    }

    public void setLDWS(String LDWS) {
        this.LDWS = LDWS;
    }

    public String getLDWS() {
        return LDWS;
    }

    public void setFCWS(String FCWS) {
        this.FCWS = FCWS;
    }

    public String getFCWS() {
        return FCWS;
    }

    public void setSAG(String SAG) {
        this.SAG = SAG;
    }

    public String getSAG() {
        return SAG;
    }

    public void setEV(String EV) {
        this.EV = EV;
    }

    public String getEV() {
        return EV;
    }

    public void setISO(String ISO) {
        this.ISO = ISO;
    }

    public String getISO() {
        return ISO;
    }

    public void setGpsStamp(String GpsStamp) {
        this.GpsStamp = GpsStamp;
    }

    public String getGpsStamp() {
        return GpsStamp;
    }

    public void setSpeedStamp(String SpeedStamp) {
        this.SpeedStamp = SpeedStamp;
    }

    public String getSpeedStamp() {
        return SpeedStamp;
    }

    public void setMTD(String MTD) {
        this.MTD = MTD;
    }

    public String getMTD() {
        return MTD;
    }

    public void setTimeZone(String TimeZone) {
        this.TimeZone = TimeZone;
    }

    public String getTimeZone() {
        return TimeZone;
    }

    public void setWiFi(String WiFi) {
        this.WiFi = WiFi;
    }

    public String getWiFi() {
        return WiFi;
    }

    public void setApkPwrOnWifi(String ApkPwrOnWifi) {
        this.ApkPwrOnWifi = ApkPwrOnWifi;
    }

    public String getApkPwrOnWifi() {
        return ApkPwrOnWifi;
    }

    public void setAdasMark(String AdasMark) {
        this.AdasMark = AdasMark;
    }

    public String getAdasMark() {
        return AdasMark;
    }

    public void setADAS(String ADAS) {
        this.ADAS = ADAS;
    }

    public String getADAS() {
        return ADAS;
    }

    public void setEDOG(String EDOG) {
        this.EDOG = EDOG;
    }

    public String getEDOG() {
        return EDOG;
    }

    public void setVideo(String Video) {
        this.Video = Video;
    }

    public String getVideo() {
        return Video;
    }

    public void setUIMode(String UIMode) {
        this.UIMode = UIMode;
    }

    public String getUIMode() {
        return UIMode;
    }

    public void setVideoRes(String VideoRes) {
        this.VideoRes = VideoRes;
    }

    public String getVideoRes() {
        return VideoRes;
    }

    public void setApkLanguageList(String ApkLanguageList) {
        this.ApkLanguageList = ApkLanguageList;
    }

    public String getApkLanguageList() {
        return ApkLanguageList;
    }

    public void setFWversion(String FWversion) {
        this.FWversion = FWversion;
    }

    public String getFWversion() {
        return FWversion;
    }

    public void setApkBranchId(String ApkBranchId) {
        this.ApkBranchId = ApkBranchId;
    }

    public String getApkBranchId() {
        return ApkBranchId;
    }

    public void setApkGetAccLine(String ApkGetAccLine) {
        this.ApkGetAccLine = ApkGetAccLine;
    }

    public String getApkGetAccLine() {
        return ApkGetAccLine;
    }

    /**
     * Returns whatever string the device sent; any numeric meaning must be parsed by the caller.
     */
    public String getTimeLapsePowerOff() {
        return TimeLapsePowerOff;
    }

    public void setTimeLapsePowerOff(String timeLapsePowerOff) {
        TimeLapsePowerOff = timeLapsePowerOff;
    }

    public void setSSID(String SSID) {
        this.SSID = SSID;
    }

    public String getSSID() {
        return SSID;
    }

    public void setPassWD(String PassWD) {
        this.PassWD = PassWD;
    }

    /**
     * Returns the stored string as is, or null if the key was absent.
     */
    public String getPassWD() {
        return PassWD;
    }

    public String getSoundRecord() {
        return SoundRecord;
    }

    public void setSoundRecord(String soundRecord) {
        SoundRecord = soundRecord;
    }

    /**
     * Null when the parsed JSON carried no sys.info.proj key.
     */
    public String getProj() {
        return proj;
    }

    public void setProj(String proj) {
        this.proj = proj;
    }

    public String getCust() {
        return cust;
    }

    /**
     * Overwrites the sys.info.cust value with no check; null is allowed.
     */
    public void setCust(String cust) {
        this.cust = cust;
    }
}
