/*
 * An ArrayList that carries one extra int offset, 0 by default, with a getter and setter.
 */
package unnamed;

import java.util.ArrayList;

public class OffsetArrayList<E> extends ArrayList<E>{
	private int offset;
	
	public int getOffset(){
		return offset;
	}
	
	public void setOffset(int offset){
		this.offset = offset;
	}
}
