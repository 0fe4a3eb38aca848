/*
 * Keeps, in the static field gamePlugin, the last bound interface that is an IGamePluginInterface;
 * any other bound type leaves it unchanged.
 */
package com.zalnera.plugin.manager;

import com.zalnera.interfaces.IBaseInterface;
import com.zalnera.interfaces.IBindInterface;
import com.zalnera.interfaces.plugin.IGamePluginInterface;

public class Manager implements IBindInterface {	

	public static IGamePluginInterface gamePlugin = null;

	
	@Override
	public void setBindInterface(IBaseInterface interfaceName) {
		
		if(interfaceName instanceof IGamePluginInterface){
	
			gamePlugin = (IGamePluginInterface) interfaceName;
		}
		
	}

}
