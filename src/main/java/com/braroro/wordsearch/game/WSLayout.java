/*
 * A 10 by 10 letter board view that draws the grid, translucent capsules over found words and over
 * the drag in progress, and turns a drag into the list of cells it covered. Dragging goes through
 * onTouchMove and onTouchRelease. The first move fixes a start cell, later moves recompute
 * direction and length, and release reports the cells, each as row * 10 + column, to the
 * WordListCallback. The owner supplies the letters through setGrid and marks finds through
 * highlightWord, which fills foundWords for drawing and for saving through GameStatus.
 */
package com.braroro.wordsearch.game;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * The game board: draws the letters, the found words and the current drag, and hands the cells
 * of a finished drag to its WordListCallback.
 */
public class WSLayout extends View {

    /**
     * Cell positions, the bounds checks and the row * NUM_COLUMNS + column encoding all rely on
     * these sizes; a grid of another shape passed to setGrid still draws, but touches map to 10 by
     * 10.
     */
    private static final int NUM_COLUMNS = 10;
    private static final int NUM_ROWS = 10;

    // Both highlights are light and translucent, so the black letters stay readable on them.
    private static final int FOUND_COLOR = 0x9966BB6A;
    private static final int DRAG_COLOR = 0x9964B5F6;

    char[][] grid = new char[NUM_ROWS][NUM_COLUMNS];

    /**
     * A raw set of Word read by onDraw and by the save and restore pair; adding a Word equal to
     * one already held changes nothing.
     */
    Set foundWords = new HashSet();

    private WordListCallback wordListCallback;

    // The current drag: its start cell (startRow is -1 when there is none), its direction and
    // how many cells it reaches past the start.
    private int startRow = -1;
    private int startColumn;
    private Direction dragDirection = Direction.EAST;
    /**
     * Stays 0 until a second move, so a gesture with only one move reports just its start cell.
     */
    private int dragSteps;

    private final Paint letterPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint highlightPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF highlightRect = new RectF();

    public WSLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        letterPaint.setColor(Color.BLACK);
        letterPaint.setTypeface(Typeface.DEFAULT_BOLD);
        letterPaint.setTextAlign(Paint.Align.CENTER);

        setOnTouchListener(new WSTouchListener(this));
    }

    public int getNumColumns() {
        return NUM_COLUMNS;
    }

    public int getNumRows() {
        return NUM_ROWS;
    }

    public void setGrid(char[][] grid) {
        this.grid = grid;
        invalidate();
    }

    public void setOnWordHighlightedListener(WordListCallback wordListCallback) {
        this.wordListCallback = wordListCallback;
    }

    public void highlightWord(Word word) {
        foundWords.add(word);
        invalidate();
    }

    public void reset() {
        foundWords.clear();
        startRow = -1;
        invalidate();
    }

    /**
     * A first move that lands outside the board leaves no start and skips the redraw, so the next
     * move tries again to pick one.
     */
    void onTouchMove(float x, float y) {
        float cell = getCellSize();

        if (startRow < 0) {
            // The first move of a gesture picks the start cell.
            if (x < 0 || y < 0 || x >= cell * NUM_COLUMNS || y >= cell * NUM_ROWS) {
                return;
            }
            // Truncation maps x in [c * cell, (c + 1) * cell) to column c; e.g. cell 100 and (x,
            // y) = (350, 250) give row 2, column 3.
            startRow = (int) (y / cell);
            startColumn = (int) (x / cell);
            dragSteps = 0;
        } else {
            // Screen y grows downwards, while fromAngle takes positive angles to the north.
            float dx = x - (startColumn + 0.5f) * cell;
            float dy = (startRow + 0.5f) * cell - y;
            // Distances are measured from the start cell's centre, so angle and length don't
            // depend on where inside that cell the drag began.
            dragDirection = Direction.fromAngle((float) Math.atan2(dy, dx));

            // The drag stays on the board.
            int steps = Math.round(Math.max(Math.abs(dx), Math.abs(dy)) / cell);
            // The length is the larger axis distance in cells, rounded: start (2, 3), cell 100 and
            // a touch at (620, 480) give dx 270, dy -230, so round(2.7) = 3. Each clamp then caps
            // it at the cells left toward that edge, and an axis that does not move gives 10,
            // never less than a moving axis's bound.
            steps = Math.min(steps, stepsToEdge(startRow, rowStep(dragDirection), NUM_ROWS));
            dragSteps = Math.min(steps, stepsToEdge(startColumn, columnStep(dragDirection), NUM_COLUMNS));
        }

        invalidate();
    }

    /**
     * Reports nothing without a start cell; otherwise lists the start and dragSteps more cells,
     * e.g. start (2, 3) with three steps of row +1 and column +1 gives 23, 34, 45, 56.
     */
    void onTouchRelease() {
        if (startRow < 0) {
            return;
        }

        List positions = new ArrayList();
        for (int i = 0; i <= dragSteps; i++) {
            int row = startRow + i * rowStep(dragDirection);
            int column = startColumn + i * columnStep(dragDirection);
            positions.add(row * NUM_COLUMNS + column);
        }

        // The drag is cleared before the callback runs, so a callback that calls highlightWord
        // redraws the word as found, without the drag capsule.
        startRow = -1;
        invalidate();

        // Without a listener the cells are dropped.
        if (wordListCallback != null) {
            wordListCallback.onWordHighlighted(positions);
        }
    }

    /**
     * Example: width 1085 and height at most 900 give min(108, 90) = 90, so 900 by 900; integer
     * division leaves the spare pixels unused, and getCellSize follows whatever width the view
     * ends up with.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Square cells that fit the width, and the height where it is bounded.
        int cell = MeasureSpec.getSize(widthMeasureSpec) / NUM_COLUMNS;
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.UNSPECIFIED) {
            cell = Math.min(cell, MeasureSpec.getSize(heightMeasureSpec) / NUM_ROWS);
        }

        setMeasuredDimension(cell * NUM_COLUMNS, cell * NUM_ROWS);
    }

    /**
     * Highlights are painted before the letters so the letters sit on top; a found word spans
     * length - 1 steps from its first letter.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        float cell = getCellSize();

        highlightPaint.setColor(FOUND_COLOR);
        for (Iterator iterator = foundWords.iterator(); iterator.hasNext(); ) {
            Word word = (Word) iterator.next();
            drawHighlight(canvas, word.getRow(), word.getColumn(), word.getDirection(),
                    word.getText().length() - 1, cell);
        }

        if (startRow >= 0) {
            highlightPaint.setColor(DRAG_COLOR);
            drawHighlight(canvas, startRow, startColumn, dragDirection, dragSteps, cell);
        }

        letterPaint.setTextSize(cell * 0.6f);
        // Ascent is negative and descent positive, so this puts the middle of the glyph span on
        // the cell centre: ascent -50 and descent 15 give a baseline 17.5 below the centre.
        float baseline = -(letterPaint.ascent() + letterPaint.descent()) / 2;
        for (int row = 0; row < grid.length; row++) {
            for (int column = 0; column < grid[row].length; column++) {
                canvas.drawText(String.valueOf(grid[row][column]), (column + 0.5f) * cell,
                        (row + 0.5f) * cell + baseline, letterPaint);
            }
        }
    }

    /**
     * The set is copied so finds made after saving don't alter the saved state.
     */
    @Override
    protected Parcelable onSaveInstanceState() {
        GameStatus status = new GameStatus(super.onSaveInstanceState());
        status.foundWords = new HashSet(foundWords);
        return status;
    }

    /**
     * The state must be the GameStatus this view saved, or the cast throws; the restored set is
     * used as the live one.
     */
    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        GameStatus status = (GameStatus) state;
        super.onRestoreInstanceState(status.getSuperState());
        foundWords = status.foundWords;
        invalidate();
    }

    /**
     * Uses the width only; onMeasure keeps the height at NUM_ROWS cells of that size. Before
     * layout the width is 0, so every cell is 0 and first moves never hit the board.
     */
    private float getCellSize() {
        return (float) getWidth() / NUM_COLUMNS;
    }

    // A capsule from the first cell over the given number of steps, turned to the direction.
    private void drawHighlight(Canvas canvas, int row, int column, Direction direction, int steps,
                               float cell) {
        float step = direction.isDiagonalNorth() ? cell * (float) Math.sqrt(2) : cell;
        // The capsule is 0.8 cell thick, and with corner radius half its ends are semicircles
        // reaching 0.4 cell past the centres of the end cells; it is drawn along +x after moving
        // to the first cell's centre and rotating.
        float half = cell * 0.4f;

        // save and restore bracket the translate and rotate, so the letters drawn later use the
        // unrotated canvas.
        canvas.save();
        canvas.translate((column + 0.5f) * cell, (row + 0.5f) * cell);
        canvas.rotate(direction.getDegrees());
        highlightRect.set(-half, -half, steps * step + half, half);
        canvas.drawRoundRect(highlightRect, half, half, highlightPaint);
        canvas.restore();
    }

    /**
     * Rows count downward, so north is -1; a direction that reports both north and east gives row
     * -1 and column +1 from the two helpers.
     */
    private static int rowStep(Direction direction) {
        return direction.isNorth() ? -1 : (direction.isSouth() ? 1 : 0);
    }

    private static int columnStep(Direction direction) {
        return direction.isWest() ? -1 : (direction.isEast() ? 1 : 0);
    }

    // How many steps fit between a position and the board's edge in the step's sense.
    private static int stepsToEdge(int position, int step, int size) {
        // Example: row 2 has 2 steps to the top going north and 7 to the bottom going south; with
        // no step it returns size.
        if (step < 0) {
            return position;
        }
        return step > 0 ? size - 1 - position : size;
    }

}
