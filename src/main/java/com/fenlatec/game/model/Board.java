package com.fenlatec.game.model;

import com.d.a.model.Entity;
import com.d.a.model.MenuItem;

/**
 * The playing field (type 52): the tiles, indexed tiles[x][y] with x under getColumns() and y
 * under getRows(), and the size of one cell.
 */
public class Board extends Entity {

	/**
	 * Tests index it [row][column]. A null entry is a cell without a tile, and tile counts skip
	 * nulls.
	 */
	private MenuItem[][] tiles;
	private int rows, columns, tileSize;

	public void setCells(MenuItem[][] cells) {
		this.tiles = cells;
	}

	public MenuItem[][] getTiles() {
		return tiles;
	}

	public void setRows(int rows) {
		this.rows = rows;
	}

	public int getRows() {
		return rows;
	}

	public void setColumns(int columns) {
		this.columns = columns;
	}

	public int getColumns() {
		return columns;
	}

	public void setCellSize(int size) {
		this.tileSize = size;
	}

	public int getTileSize() {
		return tileSize;
	}

	@Override
	public int getType() {
		// The registry finds the board by this type, as in getSingleEntity(52).
		return 52;
	}
}
