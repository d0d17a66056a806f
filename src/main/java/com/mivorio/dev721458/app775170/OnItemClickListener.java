/*
 * Callback that receives the position of a clicked item.
 */
package com.mivorio.dev721458.app775170;

public interface OnItemClickListener {
  void onItemClick(int position);
}
