/*
 * Lets the user edit how a bar of barSum beats is split into groups, shown as a row of columns
 * with an up arrow, the group size and a down arrow. onResume copies the split and bar length from
 * TickManager, and calcSplit proposes groups when the split has at most one element. Each arrow
 * click edits one group in place, splitLogic rebalances the array and refreshView rebuilds the
 * whole row. Approving writes the split back only when barSum matches TickManager's metrum length.
 * The back key and a tap on the enclosing layout close without saving.
 */
package pl.weldevo.guitarstuner.metronome;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import pl.weldevo.pianos.R;

public class BarSplitBoxesActivity extends AppCompatActivity {

	/**
	 * refreshView hides a group's down arrow at MINBOUND or below and its up arrow at MAXBOUND or
	 * above; splitLogic breaks off anything above MAXBOUND into a new trailing group.
	 */
	private final static int  MINBOUND =  1 ,MAXBOUND = 4;
	
	/**
	 * Working group sizes, edited in place by the arrow listeners and replaced whole by calcSplit
	 * and splitLogic.
	 */
	int[] 	currentSplit;
	/**
	 * Total that the groups should add up to, taken from TickManager's metrum length.
	 */
	int 	barSum;
	
	 @Override
	 public  boolean onKeyDown( int keyCode,  KeyEvent msg )
	 {
		 // Back discards the edited split, and the key event still goes on to the superclass.
		 if(keyCode == KeyEvent.KEYCODE_BACK)
		 {
	        quitSection(false);
		 }
		 return super.onKeyDown( keyCode, msg ); 
	 }
	    
	@Override
    protected void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);  
        setContentView(R.layout.barsplit_choose);

		// A tap outside the controls cancels, while split_approve below saves.
		findViewById(R.id.barsplit_choose_enclosingLayout).setOnClickListener(view->{
				quitSection(false);
		});
		findViewById(R.id.split_approve).setOnClickListener(view->{quitSection(true);});
    }
	@Override
    protected void onResume()
    {
    	super.onResume();
    	// The split and the bar length are read again on every resume. Without a split there is
    	// nothing to edit, so the screen closes.
    	// A copy: the arrows change it in place, and a cancelled split must leave TickManager's as it was.
    	currentSplit = TickManager.GetInstance().GetBarSplit() == null ? null : TickManager.GetInstance().GetBarSplit().clone();
    	barSum 		 = TickManager.GetInstance().GetMetrumLength();

		if(currentSplit != null)
		{
			calcSplit();
			refreshView();
		}
		else finish();
    }
    
	 // Suggests a default split when the bar is not split yet
	 private void calcSplit()
	 {
		 // A split that already has several groups is kept; only a one-element split is replaced.
		 // Each suggested split sums to barSum with no group above MAXBOUND, e.g. barSum 7 gives
		 // {4,3} and 16 gives {4,4,3,3,2}. A barSum outside 1 to 21 leaves currentSplit unchanged.
		 if(currentSplit.length > 1) return;
		 
		 switch (barSum)
		 {
		 case 1:		currentSplit = new int[]{1};			break;
		 case 2:		currentSplit = new int[]{2};			break;
		 case 3:		currentSplit = new int[]{3};			break;
		 case 4:		currentSplit = new int[]{2,2};			break;
		 case 5:		currentSplit = new int[]{3,2};			break;
		 case 6:		currentSplit = new int[]{3,3};			break;
		 case 7:		currentSplit = new int[]{4,3};			break;
		 case 8:		currentSplit = new int[]{3,3,2};		break;
		 case 9:		currentSplit = new int[]{3,3,3};		break;
		 case 10:		currentSplit = new int[]{4,3,3};		break;
		 case 11:		currentSplit = new int[]{4,4,3};		break;
		 case 12:		currentSplit = new int[]{3,3,3,3};		break;
		 case 13:		currentSplit = new int[]{4,3,3,3};		break;
		 case 14:		currentSplit = new int[]{4,4,3,3};		break;
		 case 15:		currentSplit = new int[]{4,4,4,3};		break;
		 case 16:		currentSplit = new int[]{4,4,3,3,2};	break;
		 case 17:		currentSplit = new int[]{4,4,3,3,3};	break;
		 case 18:		currentSplit = new int[]{4,4,4,3,3};	break;
		 case 19:		currentSplit = new int[]{4,4,4,4,3};	break;
		 case 20:		currentSplit = new int[]{4,4,4,3,3,2};	break;
		 case 21:		currentSplit = new int[]{4,4,4,3,3,3};	break;
		 }
	 }

	private void quitSection(boolean save)
 	{
        if(save)
        {
        	// On a mismatch the screen stays open and shows one of two toasts, chosen by whether
        	// barSum is above 21.
        	if (barSum != TickManager.GetInstance().GetMetrumLength()) 
            {
        		if(barSum>21)
        			Toast.makeText(BarSplitBoxesActivity.this,R.string.toast_barsplit_bigger, Toast.LENGTH_LONG).show();
        		else
        			Toast.makeText(BarSplitBoxesActivity.this,R.string.toast_barsplit_miss,   Toast.LENGTH_LONG).show();
            }
            else
            {
                TickManager.GetInstance().SetBarSplit(currentSplit);
                Toast.makeText(BarSplitBoxesActivity.this,R.string.toast_barsplit_ok,     Toast.LENGTH_LONG).show();
                finish();
            }
        }
        else finish();
 	}

	 // Rebalances the split after one part was changed, so the parts add up to the bar length again
	 private void splitLogic(Boolean isLast)
	 {
		 try
		 {
			 int[] 		tmpSplit = null;
			 // isLast means the clicked group is the last one, whose change the earlier groups
			 // must absorb; otherwise the last group absorbs the change.
			 if(isLast)
			 {
				 int tmpSum = 0;
				 for(int i=0; i<currentSplit.length; i++)
					 tmpSum+=currentSplit[i];
				 // Raising the last group, e.g. {4,3} with barSum 7 and 3 raised to 4, sums to 8,
				 // so one is taken from the group before it, giving {3,4}.
				 if(tmpSum>barSum)
				 {
					 // The loop starts at the group just before the last and takes one from the
					 // first positive group it meets.
					 for(int i=currentSplit.length-2 ; i>=0 ; ++i)
					 {
						 if(currentSplit[i]>0)
						 {
							 currentSplit[i]--;
							 break;
						 }
					 }
					 // A group brought to zero is dropped: {4,1,3} with barSum 8 and the last
					 // raised to 4 becomes {4,0,4}, then {4,4}.
					 int zeroCount = 0;
					 for(int i=0; i<currentSplit.length; i++)
						if(currentSplit[i]<=0)
							zeroCount++;
					 tmpSplit 	= new int[currentSplit.length - zeroCount];
					 zeroCount  = 0;
					 for(int i=0; i<currentSplit.length; i++)
					 {
						 if(currentSplit[i] == 0)
						 {
							 zeroCount++;
							 continue;
						 }
						 tmpSplit[i-zeroCount] = currentSplit[i];
					 }
				 }
				 else if(tmpSum<barSum)
				 {
					 tmpSplit = new int[currentSplit.length+1];
					 for(int i=0; i<currentSplit.length; i++)
						 tmpSplit[i] = currentSplit[i];
					 tmpSplit[currentSplit.length] = 1;
				 }
				 else
				 {
					 Log.d("?","How I get fired?");
				 }
			 }
			 else
			 {
				 int tmpSum = 0;
				 for(int i=0; i<currentSplit.length; i++)
					 tmpSum+=currentSplit[i];

				 // The last group moves one step the other way. For example, {3,3,2} with barSum 8
				 // and the first group raised gives {4,3,1}, and the first lowered gives {2,3,3}.
				 if(tmpSum>barSum)		currentSplit[currentSplit.length-1] --;
				 else if(tmpSum<barSum)	currentSplit[currentSplit.length-1] ++;
				 else					Log.d("?","How I get fired?");

				 int zeroCount = 0;
				 int overCount = 0;
				 for(int i=0; i<currentSplit.length; i++)
				 {
					 if(currentSplit[i] == 0)
						 zeroCount++;
					 if(currentSplit[i] > MAXBOUND)
						 overCount++;
				 }
				 // Each group above MAXBOUND keeps MAXBOUND in place and sends the rest to one
				 // extra slot at the end.
				 int outSize = currentSplit.length-zeroCount+overCount;
				 tmpSplit = new int[outSize];
				 zeroCount = 0;
				 for(int i=0; i<currentSplit.length; i++)
				 {
					 if(currentSplit[i] == 0)
					 {
						 zeroCount++;
						 continue;
					 }
					 if(currentSplit[i] > MAXBOUND)
					 {
						 tmpSplit[i-zeroCount]  = MAXBOUND;
						 // For {2,4} with barSum 6 and the first lowered to 1, the last becomes 5,
						 // so outSize is 3 and the result is {1,4,1}.
						 tmpSplit[outSize-1] 	= currentSplit[i]-MAXBOUND;
					 }
					 else
					 {
						 tmpSplit[i-zeroCount] = currentSplit[i];
					 }
				 }
			 }
			 // If any step above throws, the trace is printed, this line is skipped, and
			 // currentSplit keeps the in-place edits made so far.
			 currentSplit = tmpSplit;
		 }
		 catch (Exception e)
		 {
			 e.printStackTrace();
		 }
	 }
	 private void refreshView()
	 {
		 // Sizes come from the screen in pixels with integer math. On a 1080-pixel-wide screen the
		 // arrows are 108 by 77, each column is 135 wide, and the number box is 108 by 144
		 // (1080/10*4/3).
		 DisplayMetrics metrics = getResources().getDisplayMetrics();
		 int width  = metrics.widthPixels;
		 int height = metrics.heightPixels; 
		 
		 LinearLayout          container = findViewById(R.id.barsplit_choose_container);
		 LinearLayout.LayoutParams lpArr = new LinearLayout.LayoutParams( width/10, width/14);
		 LinearLayout.LayoutParams lpPar = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		 lpPar.gravity                   = Gravity.CENTER_VERTICAL;
		 
		 // Every refresh rebuilds the row from scratch, so the buttons, tags and listeners always
		 // match the current array length.
		 container.removeAllViews();

		 // A null split leaves the row empty.
		 if(currentSplit == null) return;

		 for(int i=0; i<currentSplit.length; i++)
		 {
			 LinearLayout  split    = new LinearLayout(this);
			 split.setOrientation(LinearLayout.VERTICAL);
			 LinearLayout.LayoutParams splitLP = new LinearLayout.LayoutParams(width/8, height/3);
			 split.setLayoutParams(splitLP);
			 split.setGravity(Gravity.CENTER);
			 
			 Button upper = new Button(this);
			 upper.setLayoutParams(lpArr);
			 upper.setText("");
			 upper.setGravity(Gravity.TOP | Gravity.CENTER);
			 upper.setBackgroundResource(R.drawable.split_uparrow_background);
			 upper.setTextColor(0xFF000000);
		     upper.setTextSize(15);
		     // With a single group the up arrow is hidden too. INVISIBLE keeps the arrow's space,
		     // so the number boxes stay level across columns.
		     if(currentSplit[i] < MAXBOUND && currentSplit.length != 1)
		    	 upper.setVisibility(View.VISIBLE);
		     else
		    	 upper.setVisibility(View.INVISIBLE);
		     
			 Button downer = new Button(this);
			 downer.setLayoutParams(lpArr);
			 downer.setText("");
			 downer.setGravity(Gravity.TOP | Gravity.CENTER);
			 downer.setBackgroundResource(R.drawable.split_downarrow_background);
			 downer.setTextColor(0xFF000000);
		     downer.setTextSize(15);
		     if(currentSplit[i] <= MINBOUND)
		    	 downer.setVisibility(View.INVISIBLE);
		     else
		    	 downer.setVisibility(View.VISIBLE);
		     
			 LinearLayout.LayoutParams lpBar = new LinearLayout.LayoutParams(  width/10, width/10*4/3);
			 lpBar.topMargin = 5;
			 lpBar.bottomMargin = 5;
			 TextView splitDetail = new TextView(this);   
			 splitDetail.setLayoutParams(lpBar);
			 splitDetail.setBackgroundResource(R.drawable.gold_bcg);
			 splitDetail.setPadding(5, 5, 5, 5);
			 splitDetail.setText(String.format("%d", currentSplit[i]));  
			 splitDetail.setTextColor(0x00000000);
			 splitDetail.setGravity(Gravity.CENTER);
			 splitDetail.setTextColor(0xFF000000);
			 splitDetail.setTextSize(20);
			 
			 
			 //CurrentItem data as view holder
			 ViewHolder holder = new ViewHolder();
			 // The tag carries only the index, so a click reads currentSplit at click time, not
			 // the value shown when the button was built.
			 holder.id  	 = i;
			 holder.value 	 = splitDetail;
			 holder.valueDown= downer;
			 holder.valueUp	 = upper;
			 upper.setTag(holder);
			 downer.setTag(holder);
			 
			 //Add buttons onclick listeners
		    upper.setOnClickListener(clicked -> {
                //Get ViewHolder from button clicked
                ViewHolder vh = (ViewHolder) clicked.getTag();
                //Read current split value and increase
                int cSplitValue = currentSplit[vh.id];
                // The group is changed before splitLogic runs, which then sees the sum off by one
                // and rebalances.
                currentSplit[vh.id] = cSplitValue + 1;
                //Send to logic if it is last element which will be increased
                boolean lastElem = ((vh.id + 1) == currentSplit.length);
                splitLogic(lastElem);
                refreshView();
            });
		    downer.setOnClickListener(clicked -> {
                ViewHolder vh = (ViewHolder) clicked.getTag();
                int cSplitValue = currentSplit[vh.id];
                currentSplit[vh.id] = cSplitValue - 1;
                boolean lastElem = ((vh.id + 1) == currentSplit.length);
                splitLogic(lastElem);
                refreshView();
            });
			 
			 container.addView(split);
			 split.addView(upper);
			 split.addView(splitDetail);
			 split.addView(downer);
			 
			 
			 // A plus sign goes between columns, never after the last one.
			 if(i+1 <currentSplit.length)
			 {
				 TextView plus = new TextView(this);
				 plus.setLayoutParams(lpPar);
				 plus.setText("+");
				 container.addView(plus);
			 }
		 }
	 }
	 /**
	  * Tag object shared by a column's two arrows; the listeners read id to find which group to
	  * change.
	  */
	 private static class ViewHolder
	 {
		int 	  id;
		TextView  value;
		Button	  valueUp, valueDown;
	 }

}
