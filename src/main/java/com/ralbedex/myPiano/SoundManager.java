/*
 * Wraps an Android SoundPool so piano samples load under caller-chosen indexes and play by index;
 * initSounds must run first, because both addSound overloads and playSound use the pool and map it
 * creates.
 */
package com.ralbedex.myPiano;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Environment;

import java.util.HashMap;

public class SoundManager  
{ 
        public SoundPool mSoundPool; 
        /**
         * Maps each caller index to the sample ID returned by SoundPool.load.
         */
        private HashMap<Integer, Integer> mSoundPoolMap; 
        private AudioManager  mAudioManager;
        private Context mContext;

        public void initSounds(Context theContext, int poly)  
        { 
        	   mContext = theContext;
               // poly caps how many streams can sound at once.
               mSoundPool = new SoundPool(poly, AudioManager.STREAM_MUSIC, 0);
               mSoundPoolMap = new HashMap<Integer, Integer>(); 
               mAudioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);  
        } 

        public void addSound(int Index,int SoundID) 
        { 
                mSoundPoolMap.put(Index, mSoundPool.load(mContext, SoundID, 1)); 
        }
        public void addSound(int Index, String fileName)
        {
        	  mSoundPoolMap.put(Index,mSoundPool.load(Environment.getDataDirectory() + "/data/com.ralbedex.myPiano/files/" + fileName, 1));
        }
        public int playSound(int index,float rate, float vol) 
        { 
                // The index must have been added first, or unboxing the missing value throws; the
                // call returns a stream ID, or 0 on failure, and never loops.
                return mSoundPool.play(mSoundPoolMap.get(index), vol, vol, 1, 0, rate); 
        }
}
