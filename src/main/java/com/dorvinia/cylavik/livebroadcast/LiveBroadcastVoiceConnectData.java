/*
 * Buffers and plays PCM audio for a voice-connect session and a sing mode, keeping buffers, tracks
 * and flags in static fields that instances share. Speaker callbacks push local audio into
 * localData and monitorDataBuffer, and remote audio into remoteData; with the DORIME engine they
 * first gather 960-sample blocks and resample them. initConnectData must run first, because it
 * allocates the buffers, initialises the native sound console and starts the thread. run() loops
 * until release() clears isRunStart, and on each pass it either drains musicData into the music
 * track in sing mode or upmixes monitor frames into mixStereoData and the headset track. The read,
 * unread-length and clean methods let other code drain the buffers, and the remaining methods
 * forward settings to native functions.
 */
package com.dorvinia.cylavik.livebroadcast;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;

import com.dorvinia.cylavik.livebroadcast.LiveBroadcastEngine.LiveBroadcastAudioListener;
import com.dorvinia.cylavik.livebroadcast.LiveBroadcastEngine.LiveVoiceConnectListener;
import com.dorvinia.cylavik.liveutilities.JNIAudioASMR;
import com.dorvinia.cylavik.liveutilities.voiceconnect.VoiceConnectEngine;
import com.dorvinia.cylavik.liveutilities.voiceconnect.VoiceConnectEngine.VoiceConnectType;
import com.dorvinia.cylavik.sdk.platformtools.LoadLibrary;
import com.dorvinia.cylavik.sdk.platformtools.Logger;
import com.dorvinia.cylavik.socialcontact.SocialContactEngine.SocialDataSaveListener;
import com.dorvinia.cylavik.soundconsole.LZSoundConsole.LZSoundConsoleType;
import com.dorvinia.cylavik.utilities.VoiceResample;

public class LiveBroadcastVoiceConnectData extends Thread
{
    public native static void agoraRegisterObserver(long objAddr);
    
    public static native void agoraUploadMusic4Visitor(short[] buffer, int size);
    
    public native static void agoraUploadMusicRelease();
    
    public native static void lzRtcRegisterObserver(long objAddr);
    
    public native static void initLZSoundConsole(int modeId);
    
    public native static void setLZSoundConsoleType(int soundType,String soundBank);
    
    public native static void setLZVocoderStrength(float strength);
    
    public native static void releaseLZSoundConsole();
    
    public native static void muteAgoraLocalVoice(boolean isMute);

    private native static boolean getSingMusicOn();

    private native static float getSingMusicVolume();
    
    static {
    	//TODO SO库加载
        LoadLibrary.loadLibrary("apm-rtmpdump");
    }
    /**
     * Number of mono samples read from the monitor buffer per loop pass; the stereo output frame
     * holds twice as many.
     */
    private int FRAMELEN = 512;
    /**
     * These buffers are static, so every instance and caller share them; they stay null until
     * initConnectData runs.
     */
    public static LiveBroadcastCycleBuffer localData = null;
    public static LiveBroadcastCycleBuffer remoteData = null;
    public static LiveBroadcastCycleBuffer musicData = null;
    public static LiveBroadcastCycleBuffer mixStereoData =null;
    public static LiveBroadcastCycleBuffer monitorDataBuffer = null;
    /**
     * Set to true from the fourth remote callback onward, counted by timeCount.
     */
    public static boolean isStartRecording = true;
    public static int timeCount = 0;
    
    private static int SAMPLERATE = 44100;
    private static VoiceConnectEngine.VoiceConnectType mEngineType = VoiceConnectEngine.VoiceConnectType.AGORA;
    
    private static AudioTrack mAudioTrack = null;
    private static AudioTrack mMusicTrack = null;
    /**
     * Loop flag of run(); release() clears it to end the thread.
     */
    private static boolean isRunStart = false;
    private static boolean mIsAsmrOn = false;
    private static boolean isHeadSet;
    private static boolean mIsMonitor;
    
    private static JNIAudioASMR audioASMR = null;
    private static long audioASMRHandle = 0;
    
    private static LiveBroadcastAudioListener singMusicListener;
    static SocialDataSaveListener mDataListener;
    static LiveVoiceConnectListener mVoiceConnectListener;

    public void setEngineType(VoiceConnectType engineType){
    	// True unless both the current and the new type are AGORA. For example, AGORA to AGORA
    	// does nothing, while DORIME to DORIME passes but only builds resamplers if none exist.
    	if(mEngineType != engineType || mEngineType != VoiceConnectType.AGORA){
	    	mEngineType = engineType;
	    	if(mEngineType == VoiceConnectType.DORIME){
	    		// The resamplers are built once and the fill counters reset; the last open
	    		// argument, 10*96 = 960, equals the length of each of the four Dorime arrays.
	    		if(localDorimeResample == null){
	    			localDorimeSrcLen = 0;
	    			remoteDorimeSrcLen = 0;
	        		localDorimeResample = new VoiceResample();
	        		localDorimeResample.open(48000, 1, 44100, 1, 10*96);
	        		remoteDorimeResample = new VoiceResample();
	        		remoteDorimeResample.open(48000, 1, 44100, 1, 10*96);
	    		}
	    	}
    	}
    }
    public static VoiceConnectType getEngineType(){
    	return mEngineType;
    }
    private static int localDorimeSrcLen = 0;
    private static int remoteDorimeSrcLen = 0;
    private static short[] localDorimeSrc = new short[10*96];
    private static short[] remoteDorimeSrc = new short[10*96];
    private static short[] localDorimeDes = new short[10*96];
    private static short[] remoteDorimeDes = new short[10*96];
    private static VoiceResample localDorimeResample;
    private static VoiceResample remoteDorimeResample;
    public void localSpeakerData(short[] data,int len)
    {
    	if(mEngineType == VoiceConnectType.DORIME){
    		if(data == null || len <= 0){return;}
    		// Samples gather in localDorimeSrc until the count reaches 960. Example with len 480:
    		// the first call copies to [0,480) and leaves the count at 480. The second call
    		// reaches 960, copies to [480,960), resamples the block, resets the count and writes
    		// resampleLen output samples to both buffers. Any count that does not land exactly on
    		// 960 takes the else branch.
    		localDorimeSrcLen += len;
    		if(localDorimeSrcLen == 10*96 && localDorimeResample != null){
    			System.arraycopy(data, 0, localDorimeSrc, len, len);
    			int resampleLen = 0;
    			resampleLen = localDorimeResample.resample(localDorimeSrc,localDorimeDes);
    			localDorimeSrcLen = 0;
    			// Copied into a local first, because run() can set monitorDataBuffer to null from
    			// its own thread.
    			LiveBroadcastCycleBuffer monitor = monitorDataBuffer;
    			if(monitor != null){
    	        	monitor.write(localDorimeDes, resampleLen);
				}
    			if(localData != null){
    				localData.write(localDorimeDes, resampleLen);
				}
    		}else{
    			System.arraycopy(data, 0, localDorimeSrc, 0, len);
    		}
    	}else{
        	LiveBroadcastCycleBuffer monitor = monitorDataBuffer;
        	if(monitor != null){
        		monitor.write(data, len);
			}
    		if(localData != null){
    			localData.write(data, len);
    		}
    	}
    }
    
    public void remoteSpeakerData(short[] data,int len)
    {
    	if(mEngineType == VoiceConnectType.DORIME){
    		if(data == null || len <= 0){return;}
    		remoteDorimeSrcLen += len;
    		if(remoteDorimeSrcLen == 10*96 && remoteDorimeResample != null){
    			System.arraycopy(data, 0, remoteDorimeSrc, len, len);
    			int resampleLen = 0;
    			resampleLen = remoteDorimeResample.resample(remoteDorimeSrc,remoteDorimeDes);
    			remoteDorimeSrcLen = 0;
    			// When there is no remote buffer the method returns early, so timeCount is not
    			// advanced.
    			if(remoteData == null){
    				return;
    			}
    			remoteData.write(remoteDorimeDes, resampleLen);
    		}else{
    			System.arraycopy(data, 0, remoteDorimeSrc, 0, len);
    		}
    		
    		// The post-increment compares the old value: calls made with timeCount 0 to 2 leave
    		// the flag alone, and the fourth call sets it.
    		if(timeCount++ >= 3){
    			isStartRecording = true;
    		}
    	}else{
    		if(remoteData != null){
    			if(timeCount++ >= 3){
        			isStartRecording = true;
        		}
        		remoteData.write(data, len);
    		}
    	}
    }
    
    /**
     * Reused on every call, so data handed to the listener is overwritten by the next call.
     */
    static short[] stereoData = new short[1024];
    public void singMixData(short[] data,int len){
        // Only the 2 times len shorts written are passed on. len must be at most 512, or
        // monoToStereo overruns the array.
        if(len <= 0 || mDataListener == null){return;}
        monoToStereo(data, stereoData, len);
        mDataListener.onChannelDateCB(stereoData, len * 2);
        
	}
    
    private static boolean isSingMode = false;
	public void singMusicData(short[] data,int len){
  	  // A len of zero or less marks the end of the music: the listener is told, and sing mode
  	  // ends, which sends run() back to the monitor path.
  	  if(len <= 0 && singMusicListener != null){
  		  singMusicListener.onMusicPlayFinished();
		}
  	  if(len <= 0){
  		  isSingMode = false;
  	  }
  	  if(musicData != null){
  		  musicData.write(data, len);
  	  }
	}
	
    public void singEffectFinished() {
    	Logger.d("LiveBroadcastVoiceConnectData singEffectFinished !");
    	// Sing mode continues only if the native side still reports the music as on.
    	isSingMode = getSingMusicOn();
    	if(singMusicListener != null){
    		singMusicListener.onEffectPlayFinished();
		}
    }
    public void muteLocalVoice(boolean isMute)
    {
        muteAgoraLocalVoice(isMute);
    }
    public void setSoundConsoleType(LZSoundConsoleType type, String soundBank){
    	setLZSoundConsoleType(type.ordinal(),soundBank);
    }
    
    public void setChannelDataListener(SocialDataSaveListener listener){
		// A static field set through this, so one listener serves all instances.
		this.mDataListener = listener;
	}
    public void setConnectListener(LiveVoiceConnectListener listener){
		this.mVoiceConnectListener = listener;
	}
    
    public void setStrength(float strength){
    	setLZVocoderStrength(strength);
    }

    //耳机状态改变回调
	public void headsetStatusChanged(boolean isHeadset){
		isHeadSet = isHeadset;
	}
	
	public void setMonitor(boolean isMonitor){
		mIsMonitor = isMonitor;
	}
    /**
     * Each call replaces the four data buffers and discards any unread samples. The monitor buffer
     * is built and the thread started only when monitorDataBuffer is null, and start() is tried
     * only in state NEW because a Thread runs once. After run() ends and nulls the buffer, a later
     * call rebuilds it, but the thread stays stopped.
     */
    public void initConnectData(int musicSource)
    {
        localData = new LiveBroadcastCycleBuffer(100 * 1024*2);
        remoteData = new LiveBroadcastCycleBuffer(100 * 1024*2);
        musicData = new LiveBroadcastCycleBuffer(100 * 1024*2);
        mixStereoData = new LiveBroadcastCycleBuffer(100 * 1024*3);
        initLZSoundConsole(musicSource);
        if (monitorDataBuffer == null) {
            monitorDataBuffer = new LiveBroadcastCycleBuffer(100 * 1024);
            if (getState() == Thread.State.NEW) {
                this.start();
            }
        }
    }
    
    @Override
    public void run()
    {
        int musicIndex = 0;
        // If either track cannot be created, the thread ends before the loop, with isRunStart
        // still false.
        if(mAudioTrack == null){
        	mAudioTrack = creatAudioTrack();
        	if(mAudioTrack == null){return;}
            mAudioTrack.play();
        }
        if(mMusicTrack == null){
        	mMusicTrack = creatAudioTrack();
        	if(mMusicTrack == null){return;}
        	mMusicTrack.play();
        }
        
        isRunStart = true;
        short[] srcShortData = new short[FRAMELEN];
        short[] desShortData = new short[2*FRAMELEN]; 
        short[] srcMusicData = new short[FRAMELEN];
        try{
        	while (isRunStart) {
        		if(isSingMode){
                        int dataLen = musicData.read(srcMusicData, srcMusicData.length);
                        if(dataLen > 0 ){
                        	singMusicPositon += dataLen;
        	       			++musicIndex;
        	                // The cast keeps the counter in short range; every 20th non-empty read
        	                // reports the position.
        	                musicIndex = (short) musicIndex;
        	                if(musicIndex%20 == 0 && singMusicListener != null){
        	                	// The position in ms treats the short count as two-channel frames
        	                	// at SAMPLERATE: 88200 shorts give 1000*88200/44100/2 = 1000.
        	                	singMusicListener.onUpdataMusicPosition((long) (1000.0f*singMusicPositon/SAMPLERATE/2));
							}
                        }else{
                            // An empty buffer makes the loop sleep 2 ms instead of spinning.
                            this.sleep(2);
                            continue;
                        }
                        // With DORIME the music is read and counted but not played on this track.
                        if(mEngineType != VoiceConnectType.DORIME){
                        	mMusicTrack.write(srcMusicData, 0, dataLen);
						}
				}else{
                    // Reads one 512-sample mono frame; the full frame is then processed and
                    // written out as 1024 stereo samples.
                    if (monitorDataBuffer.read(srcShortData, srcShortData.length) <= 0) {
                       this.sleep(2);
                       continue;
                    }
                    if(mIsAsmrOn && audioASMR != null)
                    {
                            audioASMR.process(audioASMRHandle, srcShortData, srcShortData.length,desShortData);
                    }else{
                            monoToStereo(srcShortData, desShortData, srcShortData.length);
                    }
                    // mixStereoData receives every frame; the headset track receives it only when
                    // monitoring is on and a headset is plugged in.
                    mixStereoData.write(desShortData, desShortData.length);
                	//TODO 此处耳回AudioTrack只能用两通道
                    if(mAudioTrack != null && mIsMonitor && isHeadSet){
                    	mAudioTrack.write(desShortData, 0, desShortData.length);
                    }
				}
                
            } 
        }catch(Exception e){
        	e.printStackTrace();
		}finally{
			// mAudioTrack is stopped and freed, and the monitor buffer is dropped so local speaker
			// data stops feeding it.
			if(mAudioTrack != null){
	        	mAudioTrack.stop();
	        	mAudioTrack.release();
	        	mAudioTrack = null;	
			}
			if (monitorDataBuffer != null) {
				monitorDataBuffer = null;
			}
        }
    }
    
    public short[] readLocalData(int len)
    {
        // The returned array is always len long and the number of samples actually read is not
        // passed back; null means there is no buffer or nothing was read.
        short[] data = new short[len];
        if(localData == null)
        {
        	return null;
        }
        int temp = localData.read(data, len);
        if(temp <= 0)
        {
            return null;
        }
        return data;
    }
    
    public short[] readLocalStereoData(int len){
    	short[] data = new short[len];
        if(mixStereoData == null)
        {
        	return null;
        }
        int temp = mixStereoData.read(data, len);
        if(temp <= 0)
        {
            return null;
        }
        return data;
    }
    
    public short[] readRemoteData(int len)
    {
        short[] data = new short[len];
        if(remoteData == null)
        {
        	return null;
        }
        int temp = remoteData.read(data, len);
        if(temp <= 0)
        {
            return null;
        }
        return data;
    }
    
    public int getLocalUnreadLen()
    {
    	if(localData == null){
    		return 0;
    	}
        return localData.getAvailable();
    }
    
    public int getLocalStereoUnreadLen(){
    	if(mixStereoData == null){
    		return 0;
    	}
    	return mixStereoData.getAvailable();
    }
    
    public int getRemoteUnreadLen()
    {
    	if(remoteData == null){
    		return 0;
    	}
        return remoteData.getAvailable();
    }
    
    public void cleanLocalBuffer()
    {
    	if(localData != null){
    		localData.cleanBuffer();
    	}	
    }
    
    public void cleanLocalStereoBuffer(){
    	if(mixStereoData != null){
    		mixStereoData.cleanBuffer();
    	}
    }
    
    public void cleanRemoteBuffer()
    {
    	if(remoteData != null){
    		remoteData.cleanBuffer();
    	}
    }
    
    public void release()
    {
    	if(audioASMR != null){
    		Logger.d("LiveBroadcastVoiceConnectData audioASMR release");
    		audioASMR.release(audioASMRHandle);
    		audioASMR = null;
    		audioASMRHandle = 0;
    	}
    	releaseLZSoundConsole();
    	// Ends the run() loop after its current pass.
    	this.isRunStart = false;
        // The resamplers are freed only when the engine is still DORIME.
        if(mEngineType == VoiceConnectType.DORIME){
        	if (localDorimeResample != null) {
	        	localDorimeResample.release();
				localDorimeResample = null;
			}
        	if (remoteDorimeResample != null) {
        		remoteDorimeResample.release();
				remoteDorimeResample = null;
			}
        }
    }
    
    private void monoToStereo(short[] srcData,short[] desData,int len){
    	int index = 0;
    	// Each sample is written twice, so desData needs 2*len slots: [a, b] becomes [a, a, b, b].
    	for (int i = 0; i < len; i++) {
    		desData[index++] = srcData[i];
    		desData[index++] = srcData[i];
		}
    }
    
    public void setASMROn(boolean isASMROn)
    {
    	mIsAsmrOn = isASMROn;
    }
    
    public boolean getASMROn()
    {
    	return mIsAsmrOn;
    }
    
    public void setASMRDiraction(int dir)
    {
    	if(audioASMR != null){
    		audioASMR.setDiraction(audioASMRHandle,dir);
    	}
    	
    }
    
    public void setASMRRotate(boolean fixed,boolean clockWise)
    {
    	if(audioASMR != null){
    		audioASMR.setRotate(audioASMRHandle,fixed,clockWise);
    	}
    }
	public void setASMRDistance(float distance) {
    	if(audioASMR != null){
    		audioASMR.setDistance(audioASMRHandle,distance);
    	}
		
	}
    public int getASMRDiraction()
    {
    	int rst = 0;
    	if(audioASMR != null){
    		rst = audioASMR.getDiraction(audioASMRHandle);
    	}
    	return rst;
    }
    private AudioTrack creatAudioTrack()
    {
        int minSize = AudioTrack.getMinBufferSize(SAMPLERATE, AudioFormat.CHANNEL_OUT_STEREO, AudioFormat.ENCODING_PCM_16BIT);
        // getMinBufferSize returns a negative error code on failure, which leads to null, as does
        // a track that failed to initialise.
        if (minSize > 0) {
        	minSize = audioTrackBufCal(minSize);
            AudioTrack audoTrack = new AudioTrack(AudioManager.STREAM_MUSIC, SAMPLERATE, AudioFormat.CHANNEL_OUT_STEREO
                    , AudioFormat.ENCODING_PCM_16BIT, minSize, AudioTrack.MODE_STREAM);
            if (audoTrack.getState() == AudioTrack.STATE_INITIALIZED) {
                return audoTrack;
            }
        }
        return null;
    }
    private static int audioTrackBufCal(int minBufferSize){
    	// Doubles the size until it is at least 20000 bytes: 3528 becomes 7056, then 14112, then
    	// 28224.
    	if(minBufferSize < 20000){
    		minBufferSize = audioTrackBufCal(minBufferSize*2);
    	}
    	return minBufferSize;
    }
    
    private static native void setSingDecoder(String musicPath, int delaySlices);
    public void setMusicDecoder(String musicPath) {
      Logger.d("LiveBroadcastVoiceConnectData setMusicDecoder musicPath = "+ musicPath);
        // The path's length is passed as the second argument, and a null path throws here. The
        // position then resets and sing mode turns on, so run() starts reading musicData.
        setSingDecoder(musicPath,musicPath.length());
        singMusicPositon = 0;
        isSingMode = true;
    }

    public void setMusicDelaySlices(int delaySlices) {
        Logger.d("LiveBroadcastVoiceConnectData setMusicDelaySlices delaySlices = "+ delaySlices);
    }

    public void setSingListener(LiveBroadcastAudioListener listener) {
        Logger.d("LiveBroadcastVoiceConnectData setSingListener listener = "+ listener);
        singMusicListener = listener;
    	
    }
    private static native void setSingMusicVolume(float volume);
    public void setMusicVolume(float volum) {
        Logger.d("LiveBroadcastVoiceConnectData setMusicVolume volume = "+ volum);
        setSingMusicVolume(volum);
    }
    private static native void setSingVoiceVolume(float voiceVolum);
    public void setVoiceVolume(float voiceVolum) {
        Logger.e("LiveBroadcastVoiceConnectData setVoiceVolume volume = "+ voiceVolum);
        setSingVoiceVolume(voiceVolum);
    }
    private static native void setSingMusicOn(boolean musicStatus);
    public void setMusicStatus(boolean isMusicStatus) {
        Logger.i("LiveBroadcastVoiceConnectData setMusicStatus isMusicStatus = "+ isMusicStatus);
        setSingMusicOn(isMusicStatus);   
    }
    private static native long getSingMusicDuration();
    public long setMusicStatus() {        
        return getSingMusicDuration();   
    }
    /**
     * Unlike the static state, this counter belongs to each instance; run() adds the shorts it
     * reads, and setMusicDecoder resets it.
     */
    int singMusicPositon = 0;//音乐帧数计数
    public long getMusicPosition() {
    	// Uses the same formula as the position update in run().
    	return (long)(1000.0f*singMusicPositon/SAMPLERATE/2);
    }
    private static native void setSingMusicPosition(long musicPosition);
    public void setMusicPosition(long musicPosition) {
    	setSingMusicPosition(musicPosition);
    }
    public boolean isMusicPlaying() {
        return getSingMusicOn();
    }
    public float getMusicVolume() {
        return getSingMusicVolume();
    }
    private static native void setMusicPitchSemiTonesOpen(boolean open);
    public void setMusicPitchOpen(boolean isOpen) {
        setMusicPitchSemiTonesOpen(isOpen);
    }
    private static native void setMusicPitchSemiTones(int semiTones);
    public void setMusicPitch(int pitch) {
    	setMusicPitchSemiTones(pitch);
    }
    
    private native static void setSingEffectDecoder(String musicPath,int slices);
    public void setSingEffectDecoder(String musicPath) {
      Logger.d("LiveBroadcastVoiceConnectData setMusicDecoder musicPath = "+ musicPath);
    	// Turns on sing mode like setMusicDecoder does, but keeps the current position count.
    	setSingEffectDecoder(musicPath,musicPath.length());
    	isSingMode = true;
    }
    private static native void setSingEffectOn(boolean effectOn);
    public void setSingEffectStatus(boolean isMusicStatus) {
      Logger.d("LiveBroadcastVoiceConnectModule setSingEffectStatus isMusicStatus = "+ isMusicStatus);
        setSingEffectOn(isMusicStatus);  
    }
    
}
