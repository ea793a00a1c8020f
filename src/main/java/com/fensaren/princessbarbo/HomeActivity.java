/*
 * Runs a scripted chat screen. Each tap on a question button posts that question as a sent bubble,
 * relabels the button with a random question from a fixed list, and 800 ms later posts a canned
 * reply chosen by exact text match. Sent and received bubbles are built by inflating a row plus
 * text and time views, appending them to the message container and scrolling to the bottom.
 * onCreate loads a banner and an interstitial ad; certain replies show the interstitial if it has
 * loaded, or request it again otherwise, and one reply opens the rating dialog activity.
 */
package com.fensaren.princessbarbo;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.icu.text.DateFormat;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TableRow;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Date;
import java.util.Random;

public class HomeActivity extends AppCompatActivity {

    private InterstitialAd mInterstitialAd;

     public LinearLayout msgContainer;
      public ScrollView scrollV;

     boolean sign = true ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);

        /******** ADDING BANNER **********/
        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        /*******  ADDING INTERSTITIAL  **********/

        mInterstitialAd = new InterstitialAd(this);
        // The unit id comes from a string resource, and the ad is requested at once so it may be
        // ready by the time a reply wants to show it.
        mInterstitialAd.setAdUnitId(getResources().getString(R.string.admob_inter));
        mInterstitialAd.loadAd(new AdRequest.Builder().build());

    }

    /**
     * The clicked button's current label is sent as the message, and then the same button is
     * relabelled so the next tap asks another question.
     */
    public void msgBtnClick(View view){
        Button theBtnClicked = (Button)view;

        sendMessage(theBtnClicked.getText().toString());
        String[] newEntry = new String[]{
                "Do you have friends ?",
                "I like this application",
                "Tell me a joke",
                "What kind of food you like ?",
                "Can you be my friend ?",
                "Hi!",
                "What do you like to do for fun ?",
                "How are you ?",
                "What is your name?",
                "How old are you ?"};
        Random theRandom = new Random();
        // nextInt(10) yields 0 to 9, matching the ten entries; for example, 3 picks "What kind of
        // food you like ?". The new label may equal the old one.
        int index = theRandom.nextInt(10);
        theBtnClicked.setText(newEntry[index]);

    }

    /**
     * Suppresses the newer-API lint warning raised by the android.icu DateFormat used for the
     * timestamp.
     */
    @SuppressLint("NewApi")
    public void sendMessage(String msgToSend){

        String currentTime = DateFormat.getTimeInstance(DateFormat.SHORT).format(new Date());

        msgContainer = findViewById(R.id.msgContainer);



        // Inflating with a parent but attachToRoot false gives the views matching layout params
        // without adding them; they are attached explicitly below.
        TableRow sender_msg_row = (TableRow) getLayoutInflater().inflate(R.layout.sender_msg_row, msgContainer, false);

        TextView sender_msg = (TextView) getLayoutInflater().inflate(R.layout.sender_msg_txt, sender_msg_row, false);

        TextView sender_msg_time = (TextView) getLayoutInflater().inflate(R.layout.sender_msg_time, sender_msg_row, false);

        sender_msg.setText(msgToSend);
        sender_msg_time.setText(currentTime);
        // Index 0 then 1 puts the text before its time in the row.
        sender_msg_row.addView(sender_msg, 0);
        sender_msg_row.addView(sender_msg_time, 1);
        msgContainer.addView(sender_msg_row);

        scrollDown();

        // answer after a short delay
        final Handler handler = new Handler();
        // The reply runs on this thread's looper 800 ms later, with the exact text that was sent,
        // so only labels matching a branch in replyGenerator get an answer.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {

                replyGenerator(msgToSend);
            }
        }, 800 );

    }



    public void sendMe(View v){


    }


    public void scrollDown(){

        scrollV = findViewById(R.id.scrollV);

        // Scrolling is delayed 100 ms so the row just added has been laid out and the bottom
        // includes it.
        scrollV.postDelayed(new Runnable() {
            @Override
            public void run() {
                scrollV.fullScroll(ScrollView.FOCUS_DOWN);

            }
        }, 100 );
    }

    /**
     * Matches by exact string equality, including spacing and the space before "?"; text matching
     * no branch gets no reply. Each branch posts its reply through receiveMessage with a tag of 0
     * or 1.
     */
    public  void replyGenerator(String theMsg){
        String replyMsg ;
        int tag ;
         if(theMsg.equals("What do you like to do for fun ?")) {
            replyMsg = "I like to play with my friends ";
             tag = 0 ;
             receiveMessage(replyMsg,tag);
        }else if(theMsg.equals("I like this application")) {
            replyMsg = "Ohh really thank you , Can you please give 5 stars <3 .";
             tag = 0 ;
             receiveMessage(replyMsg,tag);
            // After the reply bubble is added, opens the yes/no dialog activity on top of this
            // one.
            startActivity(new Intent(this, DialogBox.class));
        }else if(theMsg.equals("How are you ?")) {
            replyMsg = "I am fine , I am busy preparing your gift :) ";
             tag = 0 ;
             receiveMessage(replyMsg,tag);
             // Shown only once a load has finished; otherwise a fresh request is made so a later
             // reply can show it.
             if (mInterstitialAd.isLoaded()) {
                 mInterstitialAd.show();
             } else {
                 mInterstitialAd.loadAd(new AdRequest.Builder().build());
             }
        }else if(theMsg.equals("What is your name?")) {
            replyMsg = "My name is Barbie ";
             tag = 0 ;
             receiveMessage(replyMsg,tag);
        }else if(theMsg.equals("What kind of food you like ?")) {
            replyMsg = "I like drinking Milk and Cookies.";
             tag = 0 ;
             receiveMessage(replyMsg,tag);
        }else if(theMsg.equals("Hi!")) {
            replyMsg = "Hello, I am here to follow you :)";
             tag = 0 ;
             receiveMessage(replyMsg,tag);
             if (mInterstitialAd.isLoaded()) {
                 mInterstitialAd.show();
             } else {
                 mInterstitialAd.loadAd(new AdRequest.Builder().build());
             }
        }else if(theMsg.equals("Can you be my friend ?")) {
            replyMsg = "Why not , I will be so happy to have you as a friend";
             tag = 0 ;
             receiveMessage(replyMsg,tag);
        }else if(theMsg.equals("Tell me a joke")) {
            replyMsg = "A snake kid asks his mom, \"Mom, are we poisonous?\" His mother says, \"Why do you want to know?\" The snake kid says, \"because I just bit my tongue.\" Tell  your friends about it hehehehe";
             tag = 0 ;
             receiveMessage(replyMsg,tag);
        }else if(theMsg.equals("Do you have friends ?")) {
            replyMsg = "Guess what , i just got a friend , it's you hahahaha";
            tag = 0 ;
            receiveMessage(replyMsg,tag);
        }else if(theMsg.equals("How old are you ?")) {
            replyMsg = "I am 18 years old";
            tag = 0 ;
            receiveMessage(replyMsg,tag);
            if (mInterstitialAd.isLoaded()) {
                mInterstitialAd.show();
            } else {
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
            }
        }else if (theMsg.equals("Should i give 5 starts for this application ?")) {
             replyMsg = "Yes please it will be a great pleasure <3 ... you can try one of my other applications";
              tag = 1 ;
             receiveMessage(replyMsg,tag);
         }
    }

    @SuppressLint("NewApi")
    public  void receiveMessage(String replyMessage , int tag){


        String currentTime = DateFormat.getTimeInstance(DateFormat.SHORT).format(new Date());


        TableRow receiver_msg_row = (TableRow) getLayoutInflater().inflate(R.layout.receiver_msg_row, msgContainer, false);
        TextView receiver_msg = (TextView) getLayoutInflater().inflate(R.layout.receiver_msg_txt, receiver_msg_row, false);
        TextView receiver_msg_time = (TextView) getLayoutInflater().inflate(R.layout.receiver_msg_time, receiver_msg_row, false);

        receiver_msg.setText(replyMessage);
        receiver_msg_time.setText(currentTime);
        receiver_msg_row.addView(receiver_msg, 0);
        receiver_msg_row.addView(receiver_msg_time, 1);

        // In this class, replies arrive here only through replyGenerator, which sendMessage posts
        // after it has already assigned msgContainer.
        msgContainer.addView(receiver_msg_row);


        scrollDown();


    }
}
