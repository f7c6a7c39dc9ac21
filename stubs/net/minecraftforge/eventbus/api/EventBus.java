// Stand-in for Forge's event bus: hands each event to the @SubscribeEvent methods that take its type.
package net.minecraftforge.eventbus.api;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class EventBus {
	private final List<Object> oyentes = new ArrayList<>();

	public void register(Object oyente) {
		oyentes.add(oyente);
	}

	public void post(Object evento) throws ReflectiveOperationException {
		for (Object oyente : oyentes) {
			for (Method metodo : oyente.getClass().getMethods()) {
				if (metodo.isAnnotationPresent(SubscribeEvent.class) && metodo.getParameterTypes()[0].isInstance(evento)) {
					metodo.invoke(oyente, evento);
				}
			}
		}
	}
}
