/*
 * Runs one word-search round: words are read from a store, laid into a character grid, shown on a
 * board view with a word list, and checked as the player selects cells. generatePuzzle shuffles
 * the cell and word order, and insertWord puts each word where fitScore finds the most overlap
 * with letters already on the board, recording it through placeWord. grid, cellFilled,
 * solutionWords and foundWords are shared state that resetBoard clears before every fresh puzzle
 * or restore. When foundWords reaches the size of solutionWords, the screen orientation is locked
 * and the board fades out.
 */
package com.braroro.wordsearch.game;

import android.app.ActionBar;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.pm.ActivityInfo;
import android.graphics.Point;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.view.Display;
import android.view.Surface;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.widget.GridView;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.braroro.wordsearch.R;
import com.braroro.wordsearch.prefs.PreferenceHelper;
import com.braroro.wordsearch.prefs.WordStore;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Random;
import java.util.Set;

public class GameActivity extends Activity implements WordListCallback
{
    /**
     * Bundle keys written by onSaveInstanceState and read back in onCreate to rebuild the same
     * board after the activity is recreated.
     */
    private static final String WORDS_KEY = "words";
    private static final String SOLUTION_KEY = "solution";
    private static final String FOUND_KEY = "found";

    RelativeLayout wordListLabelGroup;
    GridView wordList;
    View checkmark;
    WSLayout gameBoard;

    InterstitialAd interstitialAd;

    /**
     * Letters shown on the board, indexed [row][column]; cells that no word covers hold the filler
     * letter set in resetBoard.
     */
    private char[][] grid;
    /**
     * True only for cells written by placeWord; fitScore uses it to tell real letters from filler,
     * since the filler is itself a letter.
     */
    private boolean[][] cellFilled;

    private int rows = 10;
    private int columns = 10;

    private String[] words;

    /**
     * Every Word placed on the board; its size is the target for the completion check in
     * onWordHighlighted.
     */
    private Set solutionWords = new HashSet();

    /**
     * Shared array that insertWord reshuffles in place on every call, so each word tries the
     * directions in a new order.
     */
    private final Direction[] directions = Direction.values();
    /**
     * Every cell index, row * columns + column, in random order; built by generatePuzzle and read
     * by insertWord.
     */
    private int[] cellOrder;

    /**
     * Subset of solutionWords the player has selected; being a set, selecting the same word twice
     * counts once.
     */
    private Set foundWords = new HashSet();

    ProgressDialog progressDialog;

    private WordListAdapter wordListAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        ActionBar actionBar = getActionBar();
        if (actionBar != null)
        {
            actionBar.hide();
        }

        setContentView(R.layout.activity_game);

        wordListLabelGroup = findViewById(R.id.word_list_label_group);
        wordList = findViewById(R.id.grd_word_list);
        checkmark = findViewById(R.id.checkmark);

        gameBoard = findViewById(R.id.game_board);

        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.admob_pid));
        interstitialAd.setAdListener(new AdClosedListener(this));
        loadAd();
        // The board view decides the grid size, so both arrays are sized here, before resetBoard
        // or placeWord index them.
        columns = gameBoard.getNumColumns();
        rows = gameBoard.getNumRows();

        grid = new char[rows][columns];
        cellFilled = new boolean[rows][columns];

        // Without saved words, a new board load is started on a separate thread behind a progress
        // dialog the user cannot cancel; otherwise the saved board is rebuilt right here.
        if (savedInstanceState == null || savedInstanceState.get(WORDS_KEY) == null)
        {
            showProgress();

            BoardLoadRunnable boardLoadRunnable = new BoardLoadRunnable(this);

            Thread boardLoadThread = new Thread(boardLoadRunnable);
            boardLoadThread.start();
        }
        else
        {
            words = savedInstanceState.getStringArray(WORDS_KEY);
            // resetBoard clears foundWords, so the saved found set can only be restored after this
            // call and after the solutions are placed.
            resetBoard();
            for (Word w : savedInstanceState.<Word>getParcelableArrayList(SOLUTION_KEY))
            {
                placeWord(w);
            }

            //restore the previously found word set:
            ArrayList foundList = savedInstanceState.getParcelableArrayList(FOUND_KEY);
            foundWords = new HashSet(foundList);

            // The restored list appears without its entry animation.
            wordList.setLayoutAnimation(null);

            gameBoard.setOnWordHighlightedListener(this);
            populateViews();
            gameBoard.setVisibility(View.VISIBLE);
            if (wordListLabelGroup != null)
            {
                wordListLabelGroup.setVisibility(View.VISIBLE);
            }

            if (progressDialog != null)
            {
                progressDialog.dismiss();
            }
        }
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        Runtime.getRuntime().gc();
    }

    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);

        // The sets are copied into lists because a Bundle stores parcelable lists, not sets.
        outState.putParcelableArrayList(SOLUTION_KEY, new ArrayList(solutionWords));
        outState.putParcelableArrayList(FOUND_KEY, new ArrayList(foundWords));
        outState.putStringArray(WORDS_KEY, words);
    }

    @Override
    protected void onStart()
    {
        super.onStart();

        // The keep-screen-on flag is added only when the preference is on; its default is false.
        if (PreferenceHelper.getBoolean(this,
                getResources().getString(R.string.pref_disable_screen_lock), false))
        {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }

    }

    @Override
    public void onStop()
    {
        super.onStop();

        // Dismissed here so the dialog does not stay up for a stopped activity.
        if (progressDialog != null && progressDialog.isShowing())
        {
            progressDialog.dismiss();
        }
    }

    /*
     * Callback when the user selects a word on the board:
     */
    @Override
    public void onWordHighlighted(List positions)
    {
        // Positions are cell indexes; with 10 columns, index 23 is row 2, column 3, and the first
        // and last entries are the two ends of the drag.
        int firstPos = (Integer)positions.get(0);
        int lastPos = (Integer)positions.get(positions.size()-1);
        Word matchingSolution = null;

        StringBuilder sb = new StringBuilder();
        // sbRev holds the same letters backwards, so a word dragged from its last letter to its
        // first still matches.
        StringBuilder sbRev = new StringBuilder();
        for (Iterator iterator = positions.iterator(); iterator.hasNext(); )
        {
            int pos = (Integer)iterator.next();
            int row = pos / columns;
            int col = pos % columns;
            char ch = grid[row][col];
            //create the reverse StringBuilder buffer also so we can compare it to solutions:
            sb.append(ch);
            sbRev.insert(0, ch);
        }

        //see if what the player tried matches any of the real solutions:
        for (Iterator iterator = solutionWords.iterator(); iterator.hasNext(); )
        {
            Word word = (Word)iterator.next();

            // A solution is only compared when the drag begins or ends on its start cell; a word
            // starting at row 2, column 3 on a 10-column board needs 23 at one end. This also
            // keeps a same-spelled run elsewhere from matching.
            int startCell = (word.getRow() * columns) + word.getColumn();

            if (startCell != firstPos && startCell != lastPos)
            {
                continue;
            }

            if (word.getText().equals(sb.toString()))
            {
                matchingSolution = word;
            }
            if (matchingSolution == null && word.getText().equals(sbRev.toString()))
            {
                matchingSolution = word;
            }

            if (matchingSolution == null)
            {
                continue;
            }

            // add returns false for a word found before; it is still highlighted and ticked again,
            // but the sound plays only for a new find.
            boolean added = foundWords.add(matchingSolution);

            //highlight the correct word on the board:
            gameBoard.highlightWord(matchingSolution);
            //tick it off in the list:
            wordListAdapter.markFound(matchingSolution);

            //play a nice sound to indicate that they found a word they haven't found yet:
            if (added)
            {
                MediaPlayer mp = MediaPlayer.create(this, R.raw.word_found);
                // A new player is created for every find, so each one is released when its
                // playback completes.
                mp.setOnCompletionListener(MediaPlayer::release);
                mp.start();
            }

            break;
        }

        // Runs after every selection, matched or not, so completion is detected on the find that
        // fills the set.
        if (foundWords.size() == solutionWords.size())
        {
            onAllWordsFound();
        }
    }

    /*
     * Calculate the maximum number of spaces that we can place a word.
     * Will consider the current direction, row, and col and return
     * the maximum number of cells that can be filled before we go off the board:
     */
    private int maxSteps(Direction direction, int row, int col)
    {
        // Worked example on a 10 by 10 board: NORTH_EAST from row 2, column 7 gives min(3, 10 - 7)
        // = 3, so at most a three-letter word fits. A direction not listed here returns 0, so
        // fitScore rejects any non-empty word for it.
        switch (direction)
        {
            case NORTH:
                return row + 1;
            case NORTH_EAST:
                int distanceEast = columns - col;
                return Math.min(row + 1, distanceEast);
            case NORTH_WEST:
                return Math.min(row + 1, col + 1);
            case SOUTH:
                return rows - row;
            case SOUTH_EAST:
                return Math.min(rows - row, columns - col);
            case SOUTH_WEST:
                return Math.min(rows - row, col + 1);
            case EAST:
                return columns - col;
            case WEST:
                return col + 1;
        }

        return 0;
    }

    /*
     * Returns how many letters of the word overlap letters already on the board,
     * or -1 if the word can't be placed here in this direction:
     */
    private int fitScore(String word, Direction direction, int row, int col)
    {
        // The bounds check comes first, so the loop below never steps outside the arrays.
        if (maxSteps(direction, row, col) < word.length())
        {
            return -1;
        }

        int score = 0;

        int len = word.length();
        for (int j = 0; j < len; j++)
        {
            char ch = word.charAt(j);

            //do some validation before we actually for-real place the words:

            if (cellFilled[row][col] && grid[row][col] != ch)
            {
                return -1;
            }

            // Shared letters raise the score, so 0 means the word lies only on free cells and a
            // higher value counts its crossings.
            if (cellFilled[row][col])
            {
                score++;
            }

            // Row and column steps are applied separately, so a diagonal such as NORTH_EAST moves
            // one row up and one column right per letter.
            if (direction.isNorth())
            {
                row -= 1;
            }
            else if (direction.isSouth())
            {
                row += 1;
            }

            if (direction.isWest())
            {
                col -= 1;
            }
            else if (direction.isEast())
            {
                col += 1;
            }
        }

        //return the score to indicate that it fits.
        return score;
    }

    private void loadAd()
    {
        // Asks for a fresh interstitial; called once on create and again for each new puzzle in
        // showGame.
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    private void placeWord(Word word)
    {
        //a word equal to a solution already placed is left off the board, which holds solutions only:
        if (!solutionWords.add(word))
        {
            return;
        }

        int row = word.getRow();
        int col = word.getColumn();
        String s = word.getText();
        Direction direction = word.getDirection();
        int len = s.length();

        // Writes letters with no checks; insertWord only calls this after fitScore accepted the
        // spot, and the restore path uses saved positions.
        for (int i = 0; i < len; i++)
        {
            char curChar = s.charAt(i);
            grid[row][col] = curChar;
            cellFilled[row][col] = true;
            if (direction.isNorth())
            {
                row -= 1;
            }
            else if (direction.isSouth())
            {
                row += 1;
            }

            if (direction.isWest())
            {
                col -= 1;
            }
            else if (direction.isEast())
            {
                col += 1;
            }
        }
    }

    private void insertWord(String s)
    {
        // Only a word longer than both dimensions is dropped at once; one that fits only one way
        // is left to fitScore to reject the other directions.
        if (s.length() > columns && s.length() > rows)
        {
            return;
        }

        Random rand = new Random();

        // Reorders the directions before scanning; since ties keep the first candidate, this order
        // and cellOrder decide between equally good spots.
        for (int i = directions.length-1; i >=1; i--)
        {
            int j = rand.nextInt(i);
            Direction temp = directions[i];
            directions[i] = directions[j];
            directions[j] = temp;
        }

        int xPos = -1;
        int yPos = -1;

        Direction dir = null;

        int maxScore = -1;

        for (int i : cellOrder)
        {
            int row = i / columns;
            int col = i % columns;

            for (Direction direction : directions)
            {
                int score = fitScore(s, direction, row, col);
                // The strict comparison keeps the earliest candidate on a tie; a spot crossing two
                // existing letters beats any spot crossing one or none.
                if (score > maxScore)
                {
                    maxScore = score;
                    dir = direction;
                    xPos = col;
                    yPos = row;
                }
            }
        }

        // maxScore stays -1 only when no cell and direction fits; the word is then skipped, so the
        // board can hold fewer words than were loaded.
        if (maxScore < 0)
        {
            return;
        }

        // Word takes the row before the column; yPos is the row and xPos the column.
        Word word = new Word(s, yPos, xPos, dir, this);
        placeWord(word);
    }

    final void showGame()
    {
        // Request a new ad.
        loadAd();

        // resetBoard must run first so cellFilled and solutionWords start empty for
        // generatePuzzle.
        resetBoard();
        generatePuzzle();

        //populate the individual views with the words to be found:
        populateViews();

        // One-second fade-in shared by the board, the label group and the word list.
        AlphaAnimation animation = new AlphaAnimation(0, 1);
        animation.setDuration(1000);
        animation.setAnimationListener(new OrientationUnlockListener(this));

        gameBoard.startAnimation(animation);

        if (wordListLabelGroup != null)
        {
            wordListLabelGroup.startAnimation(animation);
        }

        wordList.startAnimation(animation);
        gameBoard.setEnabled(true);
        wordList.setEnabled(true);
    }

    private void hideGame()
    {
        AlphaAnimation animation = new AlphaAnimation(1, 0);
        animation.setFillAfter(true);
        animation.setDuration(500);
        animation.setAnimationListener(new BoardFinishedListener(this));

        gameBoard.startAnimation(animation);

        if (wordListLabelGroup != null)
        {
            wordListLabelGroup.startAnimation(animation);
        }

        wordList.startAnimation(animation);

        // A later startAnimation on the same view replaces the earlier one, so the word list ends
        // up running this second fade with its own listener.
        animation = new AlphaAnimation(1, 0);
        animation.setFillAfter(true);
        animation.setDuration(500);
        animation.setAnimationListener(new LayoutAnimationListener(this));
        wordList.startAnimation(animation);
    }

    private void lockOrientation()
    {
        // Turns the current rotation and screen shape into a fixed orientation request; for
        // example ROTATION_90 with width greater than height requests landscape, otherwise reverse
        // portrait.
        Display display = getWindowManager().getDefaultDisplay();
        int rotation = display.getRotation();
        int height;
        int width;
        // Older releases lack Display.getSize, so width and height come from the deprecated
        // getters there.
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB_MR2) {
            height = display.getHeight();
            width = display.getWidth();
        }
        else
        {
            Point size = new Point();
            display.getSize(size);
            height = size.y;
            width = size.x;
        }
        switch (rotation)
        {
            case Surface.ROTATION_90:
                //noinspection WrongConstant
                if (width > height)
                {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                }
                else
                {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT);
                }
                break;
            case Surface.ROTATION_180:
                //noinspection WrongConstant
                if (height > width)
                {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT);
                }
                else
                {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
                }
                break;
            case Surface.ROTATION_270:
                //noinspection WrongConstant
                if (width > height)
                {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
                }
                else
                {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }
                break;
            default :
                //noinspection WrongConstant
                if (height > width)
                {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }
                else
                {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                }
        }
    }

    private void onAllWordsFound()
    {
        // Locking comes first, so the screen keeps its current orientation through the fade-out
        // that follows.
        lockOrientation();

        gameBoard.setEnabled(false);
        wordList.setEnabled(false);
        hideGame();
    }

    final void loadWords()
    {
        // The preference is stored as a string; the default "1000" is parsed like a saved value,
        // and a non-numeric value makes parseInt throw.
        String numWordsStr = PreferenceHelper.getString(
                this,
                getResources().getString(R.string.pref_key_num_words_to_select),
                "1000");

        WordStore wordStore = new WordStore(this);
        // The store is opened only for this one read and closed right after it.
        wordStore.open();
        words = wordStore.getWords(Integer.parseInt(numWordsStr));
        wordStore.close();
    }

    private void showProgress()
    {
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getResources().getString(R.string.please_wait));
        progressDialog.setCancelable(false);

        progressDialog.show();
    }

    final void populateViews()
    {
        // Board and list are rebuilt from the current state, so this serves both a new puzzle and
        // a restore.
        gameBoard.setGrid(grid);

        //sort the solution words:
        ArrayList sortedList = new ArrayList(solutionWords);
        // Sorting uses Word's natural order, so the list shows words in that order rather than in
        // placement order.
        Collections.sort(sortedList);

        //populate the list of words to be found from the list prepared above:
        wordListAdapter = new WordListAdapter(this, sortedList);
        // Restored found words are ticked at once; after a fresh reset the set is empty.
        wordListAdapter.markAllFound(foundWords);
        wordList.setAdapter(wordListAdapter);
    }

    final void generatePuzzle()
    {
        cellOrder = new int[rows * columns];

        // Seeded from the clock, so each puzzle differs.
        Random rand = new Random(System.currentTimeMillis());

        //create an array of numbers from 0 to the number of cells:
        for (int i=0; i < cellOrder.length; i++)
        {
            cellOrder[i] = i;
        }

        //shuffle the array:
        for (int i = cellOrder.length - 1; i >= 1; i--)
        {
            // Swaps each position with an earlier one picked at random.
            int j = rand.nextInt(i);
            int temp = cellOrder[i];
            cellOrder[i] = cellOrder[j];
            cellOrder[j] = temp;
        }

        //shuffle a copy of the word list, so that resetBoard fills the empty cells with the same
        //letter when the board is restored:
        String[] words = this.words.clone();
        for (int i = words.length-1; i >= 1; i--)
        {
            int j = rand.nextInt(i);
            String temp = words[i];
            words[i] = words[j];
            words[j] = temp;
        }

        // Each word is fitted against the letters already placed, so earlier words shape where
        // later ones go.
        for (String s : words)
        {
            //add a word to the grid:
            insertWord(s);
        }

    }

    //reset the board so we can start again:
    final void resetBoard()
    {
        // Clearing both sets here is why onCreate restores the found set only after calling this.
        foundWords.clear();
        solutionWords.clear();
        gameBoard.reset();

        for (int row = 0; row < cellFilled.length; row++)
        {
            for (int col = 0; col < cellFilled[row].length; col++)
            {
                cellFilled[row][col] = false;
            }
        }

        // Every cell first gets the first letter of the first loaded word, or 'A' when there are
        // no words; generatePuzzle never reorders words[0], so a rebuilt board gets the same
        // filler.
        char ch = 'A';
        if (words != null && words.length > 0)
        {
            ch = words[0].charAt(0);
        }
        for (int row = 0; row < grid.length; row++)
        {
            for (int col = 0; col < grid[row].length; col++)
            {
                grid[row][col] = ch;
            }
        }
    }
}
