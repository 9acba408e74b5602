package unnamed;

/**
 * Names are matched against the prefix before ":" in ResourceSpec.
 */
public enum SourceType {

	/**
	 * 远程资源
	 */
	http,
	/**
	 * 
	 * 文件资源
	 */
	file,
	/**
	 * 内嵌资源
	 */
	res,
	/**
	 * 无资源
	 */
	no
}
