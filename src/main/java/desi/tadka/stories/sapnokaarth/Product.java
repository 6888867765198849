/*
 * A bare holder whose name field is read directly within this package.
 */
package desi.tadka.stories.sapnokaarth;

/**
 * One favourite kept in SharedPreference, by name.
 */
public class Product {
	String name;

	public Product(String name) {
		this.name = name;
	}
}
